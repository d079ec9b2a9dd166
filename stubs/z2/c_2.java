// Stands in for the UMP SDK's consent form load success listener as shrunk (z2.c_2).
package z2;

import com.google.android.gms.internal.consent_sdk.k_2;

public interface c_2 {
    void i(k_2 form);
}
