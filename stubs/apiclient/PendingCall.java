// Stands in for a Google Play services internal pending API call: handle() runs the call it holds.
package apiclient;

public final class PendingCall {
    private final Runnable call;

    public PendingCall(Runnable call) {
        this.call = call;
    }

    public void handle() {
        call.run();
    }
}
