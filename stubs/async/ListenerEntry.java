// Stands in for Google Play services Tasks' internal listener entry: a listener and the lock it runs under.
package async;

public final class ListenerEntry {
    public final Object lock = new Object();
    public Object listener;
}
