// Stands in for Google Play services' internal client connection (zabq): its API client and the events it handled.
package apiclient;

import com.google.android.gms.common.api.c_2;

public class ClientConnection {
    public final c_2 client;
    public int events;

    public ClientConnection(c_2 client) {
        this.client = client;
    }

    public void handleEvent() {
        events++;
    }
}
