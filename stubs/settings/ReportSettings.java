// Stands in for the Facebook SDK's instrument settings switch: whether crash records are written.
package settings;

public final class ReportSettings {
    public static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
