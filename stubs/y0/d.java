// Stand-in for Google Mobile Ads AdRequest.Builder (shrunk to y0.d).
package y0;

public class d {
    public final int a;

    public d(int a) {
        this.a = a;
    }
}
