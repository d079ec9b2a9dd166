// Stands in for a Google Mobile Ads internal failure event (shrunk to iu0): a message and a kind.
package com.google.android.gms.internal.ads;

public final class iu0 {
    public iu0(String message, int kind) {
    }
}
