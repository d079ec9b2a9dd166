// Stand-in for Google Mobile Ads LoadAdError (shrunk to y0.h): a = code, c = message.
package y0;

public class h {
    public final int a;
    public final String c;

    public h(int code, String message) {
        this.a = code;
        this.c = message;
    }

    /** The error for a request: code 1 (invalid request) when the ad unit id is empty, else null. */
    public static h check(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new h(1, "Invalid request: the ad unit ID is empty.") : null;
    }
}
