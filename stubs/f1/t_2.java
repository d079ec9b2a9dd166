// Stand-in for Google Mobile Ads' remote full-screen content callback wrapper (shrunk to f1.t_2).
package f1;

import y0.s_2;

public class t_2 {
    public final s_2 a;

    public t_2(s_2 callback) {
        this.a = callback;
    }
}
