// Stands in for Google Play services Tasks' internal listener callback.
package async;

public interface TaskCallback {
    void dispatch();
}
