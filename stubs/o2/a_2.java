// Stands in for Google Play services' internal parcel helper (shrunk to o2.a_2).
package o2;

public final class a_2 {
    public static final int a = 0;
}
