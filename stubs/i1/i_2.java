// Stand-in for Google Mobile Ads' client logger (shrunk to i1.i_2): j and k log a warning.
package i1;

import android.util.Log;

public class i_2 {
    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
