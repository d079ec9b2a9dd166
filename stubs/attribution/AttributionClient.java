// Stands in for the Facebook SDK's Privacy Sandbox measurement client: bound to a context.
package attribution;

import android.content.Context;

public final class AttributionClient {
    public AttributionClient(Context context) {
    }
}
