// Stands in for Google Play services' internal telemetry service proxy (shrunk to c2.a_2).
package c2;

public class a_2 extends com.google.android.gms.internal.ads.uc {
}
