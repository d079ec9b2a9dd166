// Stands in for Firebase Remote Config's metadata client: the realtime backoff it keeps.
package remoteconfig;

import java.util.Date;

public final class ConfigMetadata {
    private final BackoffMetadata backoff = new BackoffMetadata(new Date(0));

    public BackoffMetadata getBackoffMetadata() {
        return backoff;
    }
}
