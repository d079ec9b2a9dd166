// Stands in for Google Play services' internal telemetry service proxy (shrunk to c2.a_2).
package c2;

import android.os.IBinder;

public class a_2 extends com.google.android.gms.internal.ads.uc {
    public a_2(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
