// Stands in for the Facebook SDK's GraphRequest: no network here, so sending does nothing.
package sdk;

import com.facebook.HttpMethod;

public final class ApiRequest {
    public interface Callback {
    }

    public final String graphPath;
    public final HttpMethod method;

    public ApiRequest(Object accessToken, String graphPath, Object parameters, HttpMethod method, Callback callback) {
        this.graphPath = graphPath;
        this.method = method;
    }

    public void send() {
    }

    @Override
    public String toString() {
        return "{Request: graphPath: " + graphPath + ", method: " + method + "}";
    }
}
