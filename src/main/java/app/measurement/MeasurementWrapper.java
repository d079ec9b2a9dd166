/*
 * BaseWrapper subclass that hands a q1_2 instance straight to the BaseWrapper constructor.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.q1_2;

import app.wrapper.BaseWrapper;

public final class MeasurementWrapper extends BaseWrapper {

    public MeasurementWrapper(q1_2 adapter) {
        super(adapter);
    }
}
