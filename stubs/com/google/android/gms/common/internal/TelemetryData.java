// Stands in for Google Play services' TelemetryData: a parcelable API counter.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public abstract class TelemetryData implements Parcelable {
}
