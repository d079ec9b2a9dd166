// Stands in for a Google Mobile Ads internal listener set (shrunk to v20).
package com.google.android.gms.internal.ads;

public class v20 extends d41 {
}
