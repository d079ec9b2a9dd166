// Stands in for Play Core's internal memoizing provider (shrunk to y2.e): a value, or a provider asked once.
package y2;

public final class e implements g {
    private final Object source;
    private boolean made;
    private Object value;

    private e(Object source) {
        this.source = source;
    }

    public static e a(Object source) {
        return new e(source);
    }

    @Override
    public synchronized Object d() {
        if (!made) {
            value = source instanceof g ? ((g) source).d() : source;
            made = true;
        }
        return value;
    }
}
