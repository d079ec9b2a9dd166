// Stands in for Firebase Remote Config's metadata client: the realtime backoff it keeps.
package remoteconfig;

import java.util.Date;

public final class ConfigMetadata {
    private BackoffMetadata backoff = new BackoffMetadata(0, new Date(0));

    public synchronized BackoffMetadata getBackoffMetadata() {
        return backoff;
    }

    public synchronized void setBackoffMetadata(int numFailedStreams, Date backoffEndTime) {
        backoff = new BackoffMetadata(numFailedStreams, backoffEndTime);
    }
}
