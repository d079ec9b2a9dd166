// Stands in for the Google Mobile Ads content fetcher: its switch, the two content parts and the hash thread it starts.
package content;

import com.google.android.gms.internal.ads.md;

public class ContentFetcher {
    public final Object lock = new Object();
    public boolean enabled;
    public String primaryContent;
    public String secondaryContent;
    public md hashThread;

    public boolean hasPrimaryContent() {
        return primaryContent != null && !primaryContent.isEmpty();
    }

    public boolean hasSecondaryContent() {
        return secondaryContent != null && !secondaryContent.isEmpty();
    }
}
