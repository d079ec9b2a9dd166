// Stands in for Google Play services' internal client connection (zabq): its API client; handleEvent() takes an event.
package apiclient;

import com.google.android.gms.common.api.c_2;

public class ClientConnection {
    public c_2 client;

    public void handleEvent() {
    }
}
