// Stand-in for Play services' location settings result: a result with its status.
package locationsettings;

import com.google.android.gms.common.api.Result;

public final class SettingsResult extends Result {

    public static final class Status {
        public final int statusCode;

        public Status(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    public final Status status;

    public SettingsResult(int statusCode) {
        status = new Status(statusCode);
    }
}
