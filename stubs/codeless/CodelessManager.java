// Stands in for the Facebook SDK's CodelessManager: whether it was started.
package codeless;

public final class CodelessManager {
    public static volatile boolean started;

    public static void start() {
        started = true;
    }
}
