// Stands in for Play Integrity's internal manager provider (shrunk to b_2): builds the integrity manager for the context.
package com.google.android.play.core.integrity;

public final class b_2 implements y2.g {
    public final k2.b_2 a;

    public b_2(k2.b_2 context) {
        this.a = context;
    }

    @Override
    public Object d() {
        return new e(a);
    }
}
