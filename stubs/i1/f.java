// Stands in for a shrunk Google Mobile Ads logging holder (i1.f): b is its shared instance.
package i1;

public final class f {
    public static final f b = new f();
}
