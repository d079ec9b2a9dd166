// Stands in for the Facebook SDK's GraphRequest: no network here, so sending records the request for its callback's owner to see.
package sdk;

import com.facebook.HttpMethod;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiRequest {
    public interface Callback {
        void onCompleted(Object response);
    }

    public static final List<ApiRequest> sent = new CopyOnWriteArrayList<>();

    public final String graphPath;
    public final HttpMethod method;
    public final Callback callback;

    public ApiRequest(Object accessToken, String graphPath, Object parameters, HttpMethod method, Callback callback) {
        this.graphPath = graphPath;
        this.method = method;
        this.callback = callback;
    }

    public void send() {
        sent.add(this);
    }

    @Override
    public String toString() {
        return "{Request: graphPath: " + graphPath + ", method: " + method + "}";
    }
}
