// Stands in for the Google Mobile Ads internal ad load listener (a remote interface).
package shared;

import android.os.RemoteException;

public interface AdLoadListener {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
