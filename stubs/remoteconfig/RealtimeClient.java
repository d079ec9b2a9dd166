// Stands in for Firebase Remote Config's realtime client: starts one stream at a time once it has the installation id and token.
package remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class RealtimeClient {
    public final ConfigMetadata metadata = new ConfigMetadata();
    public final Object clock = new Object();
    public final Object installations;
    public final Executor executor;
    public boolean streaming;
    public boolean inBackground;
    public int retries;
    public String installationId;
    public String installationToken;

    public RealtimeClient(Object installations, Executor executor) {
        this.installations = installations;
        this.executor = executor;
    }

    public synchronized boolean canStartStream() {
        return !streaming && !inBackground;
    }

    public synchronized void retryLater() {
        streaming = false;
        retries++;
    }

    /** Opens the stream with the installation id and token of the two completed tasks. */
    public Task<Object> connect(Task idTask, Task tokenTask) {
        if (!idTask.isSuccessful() || !tokenTask.isSuccessful()) {
            retryLater();
            return com.google.android.gms.tasks.Tasks.forException(new Exception("Firebase Installations failed to get installation id or auth token."));
        }
        installationId = (String) idTask.getResult();
        installationToken = (String) tokenTask.getResult();
        return com.google.android.gms.tasks.Tasks.forResult(installationId);
    }
}
