// Stand-in for Google Mobile Ads AdRequest (shrunk to y0.e), built from y0.d.
package y0;

public class e {
    public e(d builder) {
    }
}
