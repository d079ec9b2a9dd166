// Stand-in for Google Mobile Ads AdLoadCallback (shrunk to a1.a_2): e loaded, c failed to load.
package a1;

import y0.h;

public abstract class a_2 {
    public void e(Object ad) {
    }

    public void c(h error) {
    }
}
