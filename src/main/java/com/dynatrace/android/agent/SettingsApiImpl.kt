/*
 * Turns settings calls from Flutter into agent calls. start builds a configuration from the
 * application id and beacon URL plus any optional flags supplied, then starts the agent.
 * getAutoStartConfiguration reports whatever configuration the factory holds. applyPrivacyOptions,
 * endVisit, setGpsLocation and identifyUser act only when isAndroid accepts the os value and
 * otherwise do nothing, while getPrivacyOptions ignores os.
 */
package com.dynatrace.android.agent

import android.location.Location
import com.dynatrace.android.agent.conf.Configuration
import com.dynatrace.android.agent.conf.ConfigurationBuilder
import com.dynatrace.android.agent.conf.ConfigurationFactory
import com.dynatrace.android.agent.conf.DataCollectionLevel
import com.dynatrace.android.agent.conf.DynatraceConfigurationBuilder
import com.dynatrace.android.agent.conf.UserPrivacyOptions
import com.dynatrace.android.agent.context.FlutterContext

class SettingsApiImpl(private val context: FlutterContext) : SettingsPigeon.SettingsApi {

    override fun start(configuration: SettingsPigeon.StartConfiguration) {

        val dynatraceConfigurationBuilder: ConfigurationBuilder =
            DynatraceConfigurationBuilder(
                configuration.applicationId,
                configuration.beaconUrl
            )

        // Each optional flag is applied only when non-null, so a missing value leaves that builder
        // setting untouched.
        configuration.userOptIn?.let {
            dynatraceConfigurationBuilder.withUserOptIn(it)
        }

        configuration.crashReporting?.let {
            dynatraceConfigurationBuilder.withCrashReporting(it)
        }

        configuration.certificateValidation?.let {
            dynatraceConfigurationBuilder.withCertificateValidation(it)
        }

        configuration.withDebugLoggingEnabled?.let {
            dynatraceConfigurationBuilder.withDebugLogging(it)
        }

        Dynatrace.startup(context.context, dynatraceConfigurationBuilder.buildConfiguration())

    }

    override fun applyPrivacyOptions(privacyOptions: SettingsPigeon.PrivacyOptions, os: Long) {
        if(isAndroid(os)){
            // The level arrives as an index into DataCollectionLevel.entries, so 0 picks the first
            // declared level; an index outside the entries throws.
            Dynatrace.applyUserPrivacyOptions(
                UserPrivacyOptions
                    .builder()
                    .withCrashReportingOptedIn(privacyOptions.crashReportingOptIn)
                    .withDataCollectionLevel(DataCollectionLevel.entries[privacyOptions.dataCollectionLevel.toInt()])
                    .build()
            )
        }


    }

    /**
     * Encodes the current level as its ordinal, the same index applyPrivacyOptions expects, so
     * options read here can be sent back unchanged.
     */
    override fun getPrivacyOptions(os: Long): SettingsPigeon.PrivacyOptions {
        val userPrivacyOptions = Dynatrace.getUserPrivacyOptions()
        return SettingsPigeon.PrivacyOptions.Builder()
            .setCrashReportingOptIn(userPrivacyOptions.isCrashReportingOptedIn())
            .setDataCollectionLevel(userPrivacyOptions.dataCollectionLevel.ordinal.toLong())
            .build()
    }

    override fun endVisit(os: Long) {
        if (isAndroid(os)) {
            Dynatrace.endVisit()
        }
    }

    override fun setGpsLocation(latitude: Double, longitude: Double, os: Long) {
        if (isAndroid(os)) {
            // Only latitude and longitude are set on the Location before it goes to the agent.
            val location = Location("")
            location.latitude = latitude
            location.longitude = longitude
            Dynatrace.setGpsLocation(location)
        }
    }

    override fun identifyUser(user: String, os: Long) {
        if (isAndroid(os)) {
            Dynatrace.identifyUser(user)
        }
    }


    override fun getAutoStartConfiguration(): SettingsPigeon.AutoStartConfiguration {
        // A null configuration yields an AutoStartConfiguration whose seven fields are all null
        // rather than an error.
        val configuration: Configuration? = ConfigurationFactory.getConfiguration()
        return SettingsPigeon.AutoStartConfiguration.Builder()
            .setBeaconUrl(configuration?.beaconUrl)
            .setApplicationId(configuration?.applicationId)
            .setAutoStart(configuration?.autoStart)
            .setLogLevel(configuration?.debugLogLevel)
            .setCrashReporting(configuration?.crashReporting)
            .setWebRequest(configuration?.webRequestTiming)
            .setStartupWithGrailEnabled(configuration?.startupWithGrailEnabled)
            .build()
    }

}
