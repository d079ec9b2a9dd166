// Stands in for Firebase Remote Config's realtime backoff metadata: failed streams and the end of the backoff.
package remoteconfig;

import java.util.Date;

public final class BackoffMetadata {
    public final int numFailedStreams;
    public final Date backoffEndTime;

    public BackoffMetadata(int numFailedStreams, Date backoffEndTime) {
        this.numFailedStreams = numFailedStreams;
        this.backoffEndTime = backoffEndTime;
    }
}
