/*
 * Forwards crashes and errors from Dart to the Dynatrace agent, but only when the platform is
 * Android. A native stack trace maps to PlatformType.JAVA and any other to DART. After a crash is
 * reported, a new session is started; errors do not start a new session.
 */
package com.dynatrace.android.agent

import com.dynatrace.android.agent.crash.PlatformType

internal class ErrorApiImpl : ErrorPigeon.ErrorApi {
    override fun reportCrash(crash: ErrorPigeon.DtGen2Crash) {
        if (crash.platform.isAndroid) {
            // PlatformType is chosen based on whether the stacktrace is "native"
            val platformType: PlatformType = if (crash.isStacktraceNative) {
                PlatformType.JAVA
            } else {
                PlatformType.DART
            }
            // The crash is reported before createNewSession is called.
            Dynatrace.reportCrash(platformType, crash.name, crash.reason, crash.stacktrace)

            // cause a session split
            Dynatrace.createNewSession()
        }
    }

    override fun reportError(error: ErrorPigeon.DtGen2Error) {
        if (error.platform.isAndroid) {
            val platformType: PlatformType = if (error.isStacktraceNative) {
                PlatformType.JAVA
            } else {
                PlatformType.DART
            }
            Dynatrace.reportError(platformType, error.name, error.value, error.reason, error.stacktrace)
        }
    }

    override fun reportErrorInAction(errorInAction: ErrorPigeon.DTGen2ErrorAction) {
        if (errorInAction.platform.isAndroid) {
            // No action key is used here; only the error name and code go to internalReportError.
            Dynatrace.internalReportError(errorInAction.errorName, errorInAction.errorCode.toInt())
        }
    }
}
