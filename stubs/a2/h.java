// Stands in for a shrunk Play Core / Crashlytics holder (a2.h): three captured values, a provider over the third, and d, the controller it carries.
package a2;

public final class h implements y2.g {
    public final Object c;
    public Object d;

    public h(Object a, Object b, Object c) {
        this.c = c;
    }

    /** Asks the third value, a provider, for its instance. */
    @Override
    public Object d() {
        return ((y2.g) c).d();
    }
}
