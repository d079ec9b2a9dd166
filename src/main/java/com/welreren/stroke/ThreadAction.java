package com.welreren.stroke;

/**
 * Runs one UltraVPNThread call chosen by the action code: 0 runs the primary task, 1 stops, 2 runs
 * the secondary task, and any other value runs the default task.
 */
public final class ThreadAction implements Runnable {
    private final int action;
    private final UltraVPNThread thread;

    public ThreadAction(UltraVPNThread thread, int action) {
        this.action = action;
        this.thread = thread;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                UltraVPNThread.runPrimaryTask(this.thread);
                return;
            case 1:
                this.thread.stop();
                return;
            case 2:
                UltraVPNThread.runSecondaryTask(this.thread);
                return;
            default:
                UltraVPNThread.runDefaultTask(this.thread);
                return;
        }
    }


}
