// Stand-in for Google Mobile Ads AdListener (shrunk to y0.a_2): H clicked, a closed, e failed to load, f opened.
package y0;

public abstract class a_2 {
    public void H() {
    }

    public void a() {
    }

    public void e(h error) {
    }

    public void f() {
    }
}
