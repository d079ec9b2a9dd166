// Stands in for Google Play services' internal connection callbacks: the listener told about failed connections.
package apiclient;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionCallbacks {
    public interface FailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public FailedListener listener;
}
