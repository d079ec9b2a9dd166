// Stand-in for Google Mobile Ads' native ad options parcel (zzbge); no option is read here.
package com.google.android.gms.internal.ads;

public class zzbge {
    public zzbge(int a, boolean b, int c, boolean d, int e, Object f, boolean g, int h, int i, boolean j, int k) {
    }
}
