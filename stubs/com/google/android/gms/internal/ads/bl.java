// Stands in for a Google Mobile Ads internal completion listener (shrunk to bl).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface bl {
    void Q2(List list) throws RemoteException;
}
