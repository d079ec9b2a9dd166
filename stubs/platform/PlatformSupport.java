// Stands in for Kotlin's internal PlatformImplementations: adds a suppressed exception through reflection.
package platform;

public class PlatformSupport {
    public PlatformSupport(int unused) {
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Throwable.class.getMethod("addSuppressed", Throwable.class).invoke(cause, exception);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
