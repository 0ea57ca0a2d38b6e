// Stand-in for Play services' location settings result: a result with its status; status.l is the status code.
package locationsettings;

import com.google.android.gms.common.api.m_2;

public final class SettingsResult extends m_2 {

    public static final class Status {
        public final int l;

        public Status(int l) {
            this.l = l;
        }
    }

    public final Status status;

    public SettingsResult(int statusCode) {
        status = new Status(statusCode);
    }
}
