// Stands in for a Google Mobile Ads internal task holding a loader that reports to its listener.
package shared;

public final class NestedLoadNotifier {
    public LoadNotifier loader;
}
