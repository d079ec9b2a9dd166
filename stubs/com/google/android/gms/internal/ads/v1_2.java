// Stands in for a Google Mobile Ads internal consent state (shrunk to v1_2).
package com.google.android.gms.internal.ads;

public final class v1_2 {
}
