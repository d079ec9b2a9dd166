// Stands in for a Google Mobile Ads internal request holding its completion callback.
package shared;

import com.google.android.gms.internal.ads.bl;

public final class CompletionNotifier {
    public bl callback;
}
