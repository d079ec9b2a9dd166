// Stands in for a Google Mobile Ads internal overlay event (shrunk to mo0): a code and a string.
package com.google.android.gms.internal.ads;

public final class mo0 {
    public final int a;
    public final String b;

    public mo0(int code, String value) {
        this.a = code;
        this.b = value;
    }
}
