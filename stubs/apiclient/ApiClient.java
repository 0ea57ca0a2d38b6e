// Stand-in for Play services' API client: its context, whether it is connected, and the last location it holds.
package apiclient;

import android.content.Context;
import android.location.Location;

public final class ApiClient {

    public final Context context;
    public boolean connected;
    public Location lastLocation;

    public ApiClient(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return connected;
    }
}
