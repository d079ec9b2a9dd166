// Stands in for the UMP SDK's internal consent form factory (a tagged provider): builds a new form from its providers.
package shared;

import com.google.android.gms.internal.consent_sdk.i0_2;
import com.google.android.gms.internal.consent_sdk.k_2;

public final class TaggedFactory implements i0_2 {
    public TaggedFactory(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
    }

    @Override
    public Object zza() {
        return new k_2();
    }
}
