// Stands in for a Google Mobile Ads internal binder proxy base (shrunk to uc): the remote binder and its interface token.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class uc {
    public final IBinder c;
    public final String d_2;

    public uc(IBinder remote, String descriptor) {
        this.c = remote;
        this.d_2 = descriptor;
    }
}
