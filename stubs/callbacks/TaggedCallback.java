// Stands in for a UMP SDK internal callback (shrunk and parked as a tagged lambda): its kind and its two captured values.
package callbacks;

public final class TaggedCallback {
    public final int kind;
    public final Object a;
    public final Object b;

    public TaggedCallback(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }
}
