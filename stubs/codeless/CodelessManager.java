// Stands in for the Facebook SDK's CodelessManager.
package codeless;

public final class CodelessManager {
    public static void start() {
    }
}
