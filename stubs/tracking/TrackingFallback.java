// Stands in for the Facebook SDK's in-app purchase activity listener used when automatic logging is off.
package tracking;

public final class TrackingFallback {
    public static void run() {
    }
}
