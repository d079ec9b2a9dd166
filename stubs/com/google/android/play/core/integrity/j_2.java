// Stands in for Play Integrity's internal binding constants (shrunk to j_2): b is the service binding name.
package com.google.android.play.core.integrity;

public final class j_2 {
    public static final String b = "com.google.android.play.core.integrityservice.BIND_INTEGRITY_SERVICE";
}
