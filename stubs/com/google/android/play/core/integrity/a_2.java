// Stands in for Play Integrity's internal standard integrity manager (shrunk to a_2): wraps the integrity manager.
package com.google.android.play.core.integrity;

public final class a_2 {
    public a_2(e manager) {
    }
}
