// Stands in for a UMP SDK internal callback (shrunk and parked as a tagged lambda): its kind and its two captured values.
package callbacks;

public final class TaggedCallback {
    public TaggedCallback(int kind, Object a, Object b) {
    }
}
