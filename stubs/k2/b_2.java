// Stands in for Play Core's internal context holder (shrunk to k2.b_2).
package k2;

import android.content.Context;

public final class b_2 {
    public b_2(Context context) {
    }
}
