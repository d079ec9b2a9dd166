// Stands in for a shrunk Facebook SDK runnable (kinds by number): kind 8 turns the metadata indexer on.
package runnables;

import background.BackgroundJob;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            BackgroundJob.enabled = true;
        }
    }
}
