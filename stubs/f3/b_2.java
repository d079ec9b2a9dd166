// Stands in for a shrunk listener lambda (f3.b_2): its owner and kind.
package f3;

public final class b_2 {
    public b_2(Object owner, int kind) {
    }
}
