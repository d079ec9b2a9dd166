package com.welreren.stroke;

/**
 * Runs one UltraVPNThread call chosen by the action code: 0 runs the daemon, 1 stops it, 2 ends
 * the session, and any other value reports the connected profile.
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
                UltraVPNThread.runDaemon(this.thread);
                return;
            case 1:
                this.thread.stop();
                return;
            case 2:
                UltraVPNThread.endSession(this.thread);
                return;
            default:
                UltraVPNThread.reportConnected(this.thread);
                return;
        }
    }
}
