// Stands in for Firebase Remote Config's realtime backoff metadata: the end of the backoff.
package remoteconfig;

import java.util.Date;

public final class BackoffMetadata {
    public final Date backoffEndTime;

    public BackoffMetadata(Date backoffEndTime) {
        this.backoffEndTime = backoffEndTime;
    }
}
