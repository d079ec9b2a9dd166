// Stands in for Play Integrity's internal IntegrityManager (shrunk to e): bound to the app's context.
package com.google.android.play.core.integrity;

public final class e {
    public e(k2.b_2 context) {
    }
}
