// Stands in for Google Play services Tasks' OnFailureListener as the Crashlytics settings fetch uses it.
package tasks;

public interface FailureListener {
    void onFetchError(Exception exception);
}
