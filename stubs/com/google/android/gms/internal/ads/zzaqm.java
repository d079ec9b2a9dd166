// Stands in for a Google Mobile Ads internal network response (zzaqm).
package com.google.android.gms.internal.ads;

public class zzaqm {
}
