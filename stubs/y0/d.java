// Stand-in for Google Mobile Ads AdRequest.Builder (shrunk to y0.d); the request carries nothing read here.
package y0;

public class d {
    public d(int a) {
    }
}
