// Stand-in for Play services' fused location API: the client's last location, which needs a location permission.
package locationapi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import apiclient.ApiClient;

public final class LastLocationApi {

    public static Location getLastLocation(ApiClient client) {
        if (client.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && client.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        }
        return client.lastLocation;
    }
}
