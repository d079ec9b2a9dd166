// Stands in for Firebase Remote Config's realtime client: starts one stream at a time once it has the installation id and token.
package remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class RealtimeClient {
    public final ConfigMetadata metadata = new ConfigMetadata();
    public final Object clock = new Object();
    public Object installations;
    public Executor executor;
    public boolean streaming;

    public synchronized boolean canStartStream() {
        return !streaming;
    }

    public synchronized void retryLater() {
        streaming = false;
    }

    /** Opens the stream with the installation id and token of the two completed tasks. */
    public Task<Object> connect(Task idTask, Task tokenTask) {
        if (!idTask.isSuccessful() || !tokenTask.isSuccessful()) {
            retryLater();
            return com.google.android.gms.tasks.Tasks.forException(new Exception("Firebase Installations failed to get installation id or auth token."));
        }
        return com.google.android.gms.tasks.Tasks.forResult(idTask.getResult());
    }
}
