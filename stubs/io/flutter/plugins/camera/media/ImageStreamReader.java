// Stand-in for the Flutter camera plugin's ImageStreamReader: a reports an image stream failure to the sink.
package io.flutter.plugins.camera.media;

import io.flutter.plugin.common.EventChannel;

public class ImageStreamReader {
    public static void a(EventChannel.EventSink sink, IllegalStateException e) {
        sink.error("IllegalStateException", "Caught IllegalStateException: " + e.getMessage(), null);
    }
}
