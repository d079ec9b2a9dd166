// Stands in for a Google measurement wrapper base: made over the adapter it wraps.
package app.wrapper;

import com.google.android.gms.measurement.internal.q1_2;

public class BaseWrapper {
    public BaseWrapper(q1_2 adapter) {
    }
}
