// Stands in for the Google Mobile Ads internal overlay host (shrunk to b_2): the activity and whether it should finish.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class b_2 {
    public Activity d;
    public boolean p;
}
