// Stands in for a shrunk Firebase component registry (j3.e): r() registers a listener.
package j3;

public final class e {
    public void r(Object listener) {
    }
}
