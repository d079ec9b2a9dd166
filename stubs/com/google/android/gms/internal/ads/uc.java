// Stands in for a Google Mobile Ads internal binder proxy base (shrunk to uc): the remote binder and its interface token.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class uc {
    public IBinder c;
    public String d_2;
}
