// Stand-in for Google Mobile Ads LoadAdError (shrunk to y0.h): c = message.
package y0;

public class h {
    public final String c;

    public h(String message) {
        this.c = message;
    }

    /** The error for a request: invalid request when the ad unit id is empty, else null. */
    public static h check(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new h("Invalid request: the ad unit ID is empty.") : null;
    }
}
