// Stands in for a shrunk Facebook SDK runnable (kinds by number): kind 8 starts the metadata indexer, which does nothing here.
package runnables;

public final class TaskRunnable implements Runnable {
    public TaskRunnable(int kind) {
    }

    @Override
    public void run() {
    }
}
