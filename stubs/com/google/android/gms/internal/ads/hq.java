// Stands in for a Google Mobile Ads internal remote callback (shrunk to hq).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface hq {
    void y(int code) throws RemoteException;
}
