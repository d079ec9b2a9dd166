// Stands in for Firebase components' Provider.
package deferred;

public interface ValueProvider {
    Object get();
}
