/*
 * Keeps the state of one location lookup in public fields: the activity, the location client, five
 * boolean flags that callers read and write directly, and the last location received.
 */
package app.listeners;

import android.app.Activity;
import android.location.Location;

import apiclient.ApiClient;

/**
 * Holds the location client, the state of the location settings request and the current location.
 */
public final class LocationHelper {

    public Activity activity;

    public final ApiClient locationClient;

    public boolean started;

    public boolean resultReceived;

    public boolean settingsSatisfied;

    public boolean resolutionRequired;

    public boolean requestPending;

    public Location location;

    public LocationHelper(Activity activity, ApiClient locationClient) {
        this.activity = activity;
        this.locationClient = locationClient;
    }

    public void onLocation(Location location) {
        this.location = location;
    }

    /**
     * Clears only requestPending; the other four flags keep their values.
     */
    public void finishRequest() {
        requestPending = false;
    }

}
