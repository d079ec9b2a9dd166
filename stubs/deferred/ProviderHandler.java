// Stands in for Firebase components' Deferred.DeferredHandler.
package deferred;

public interface ProviderHandler {
    void handleResult(ValueProvider provider);
}
