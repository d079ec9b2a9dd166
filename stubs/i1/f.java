// Stands in for a shrunk Facebook SDK logging holder (i1.f): b is its shared instance.
package i1;

public final class f {
    public static final f b = new f();
}
