// Stand-in for the monitoring agent's configuration classes (conf package), not served here: a builder that
// checks its values, the configuration started last, privacy options and the configuration subscriber.
package com.dynatrace.android.agent.conf

/**
 * Only a few of the agent's settings exist here. The real configuration builder offers many
 * further with* options that have no field or setter in this stub.
 */
data class Configuration(
    val applicationId: String,
    val beaconUrl: String,
    val userOptIn: Boolean,
    val crashReporting: Boolean,
    val certificateValidation: Boolean,
    val debugLogLevel: Boolean,
    val autoStart: Boolean = false,
    val webRequestTiming: Boolean = true,
    val startupWithGrailEnabled: Boolean = false,
) {
    internal fun toMap(): Map<String, Any> = mapOf(
        "applicationId" to applicationId, "beaconUrl" to beaconUrl, "userOptIn" to userOptIn,
        "crashReporting" to crashReporting, "certificateValidation" to certificateValidation,
        "debugLogLevel" to debugLogLevel, "autoStart" to autoStart, "webRequestTiming" to webRequestTiming,
        "startupWithGrailEnabled" to startupWithGrailEnabled,
    )
}

open class ConfigurationBuilder(private val applicationId: String, private val beaconUrl: String) {
    private var userOptIn = false
    private var crashReporting = true
    private var certificateValidation = true
    private var debugLogging = false

    fun withUserOptIn(value: Boolean) = apply { userOptIn = value }
    fun withCrashReporting(value: Boolean) = apply { crashReporting = value }
    fun withCertificateValidation(value: Boolean) = apply { certificateValidation = value }
    fun withDebugLogging(value: Boolean) = apply { debugLogging = value }

    /** Throws IllegalArgumentException for an empty application id or a beacon URL that is not http(s). */
    fun buildConfiguration(): Configuration {
        require(applicationId.isNotEmpty()) { "applicationId is empty" }
        require(beaconUrl.startsWith("https://") || beaconUrl.startsWith("http://")) { "invalid beacon URL: $beaconUrl" }
        return Configuration(applicationId, beaconUrl, userOptIn, crashReporting, certificateValidation, debugLogging)
    }
}

class DynatraceConfigurationBuilder(applicationId: String, beaconUrl: String) : ConfigurationBuilder(applicationId, beaconUrl)

object ConfigurationFactory {
    internal var current: Configuration? = null

    /** Null until the agent was started with a configuration. */
    fun getConfiguration(): Configuration? = current
}

enum class DataCollectionLevel { OFF, PERFORMANCE, USER_BEHAVIOR }

data class UserPrivacyOptions(private val crashReportingOptedIn: Boolean, val dataCollectionLevel: DataCollectionLevel) {
    fun isCrashReportingOptedIn() = crashReportingOptedIn

    class Builder {
        private var crashReportingOptedIn = false
        private var dataCollectionLevel = DataCollectionLevel.OFF

        fun withCrashReportingOptedIn(value: Boolean) = apply { crashReportingOptedIn = value }
        fun withDataCollectionLevel(value: DataCollectionLevel) = apply { dataCollectionLevel = value }
        fun build() = UserPrivacyOptions(crashReportingOptedIn, dataCollectionLevel)
    }

    companion object {
        fun builder() = Builder()
    }
}

interface ConfigurationSubscriber {
    fun notify(configuration: Map<String, Any>)
}
