/*
 * Subclass of q1_2 that passes its int upward and returns itself from i().
 */
package app.measurement;

import com.google.android.gms.measurement.internal.q1_2;

public final class MeasurementAdapter extends q1_2 {
    public MeasurementAdapter(int value) {
        super(value);
    }

    @Override
    public q1_2 i() {
        return this;
    }
}
