/*
 * Reacts to a location-settings check by recording its outcome on the shared LocationHelper and,
 * on success, pushing the last known location to it. Status 0 marks settings satisfied and may
 * fetch a location, status 6 also marks that a resolution is required, and 8502 only marks
 * settings unsatisfied; any other code leaves those flags unchanged. finishRequest is then called
 * on the helper whether or not a location was delivered.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.common.api.Result;

import apiclient.ApiClient;

import locationapi.LastLocationApi;

import locationsettings.SettingsResult;

import logging.ErrorLog;

/**
 * Result callback handler for service requests.
 */
public final class LocationResultHandler {

    public final LocationHelper host;

    public LocationResultHandler(LocationHelper host) {
        this.host = host;
    }

    public final void onResult(final Result result) {
        final SettingsResult settingsResult = (SettingsResult) result;

        host.resultReceived = true;
        switch (settingsResult.status.statusCode) {
            case 0: { // success
                host.settingsSatisfied = true;
                final ApiClient client = host.locationClient;

                // resultReceived and settingsSatisfied were set just above, so only the connection
                // and started checks can fail here.
                if (client.isConnected() && host.started && host.resultReceived && host.settingsSatisfied) {
                    try {
                        host.onLocation(LastLocationApi.getLastLocation(client));
                    } catch (SecurityException se) {
                        Log.e(LocationHelper.class.getSimpleName(), "Error while requesting "
                                + "last location:\n " + se.toString());
                        ErrorLog.report("Could not retrieve initial location:\n" + se.getMessage());
                    }
                }
                break;
            }

            case 6: { // resolution required
                host.settingsSatisfied = false;
                host.resolutionRequired = true;

                break;
            }

            case 8502: { // settings change unavailable
                host.settingsSatisfied = false;
                break;
            }
        }

        host.finishRequest();
    }

}
