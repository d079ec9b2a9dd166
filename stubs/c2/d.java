// Stands in for Google Play services' internal telemetry client (shrunk to c2.d).
package c2;

public class d extends a2.e {
}
