// Stands in for a shrunk Google Mobile Ads request tracker (e1.e): p reports request results with their duration.
package e1;

import android.util.Log;

public class e {
    public static final class Reporter {
        public void f(int code, long elapsed) {
            Log.d("Ads", "request " + code + " in " + elapsed + " ms");
        }

        public void g(int code, long elapsed, Object a, Object b, String message) {
            Log.d("Ads", "request failed " + code + " in " + elapsed + " ms: " + message);
        }
    }

    public final Reporter p = new Reporter();
}
