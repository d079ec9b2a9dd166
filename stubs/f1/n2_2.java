// Stand-in for Google Mobile Ads' remote paid event listener wrapper (shrunk to f1.n2_2).
package f1;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class n2_2 {
    private final OnPaidEventListener listener;

    public n2_2(OnPaidEventListener listener) {
        this.listener = listener;
    }

    public void a(AdValue value) {
        listener.onPaidEvent(value);
    }
}
