/*
 * Message codec for the configuration stream that adds no custom types. Both overrides delegate to
 * StandardMessageCodec, so only standard values can be sent.
 */
package com.dynatrace.android.agent

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal class ConfigurationStreamPigeonPigeonCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        super.writeValue(stream, value)
    }
}
