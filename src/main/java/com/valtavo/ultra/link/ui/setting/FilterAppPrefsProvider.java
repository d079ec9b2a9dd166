package com.valtavo.ultra.link.ui.setting;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the "spv" preferences. Mode 0 is Context.MODE_PRIVATE.
 */
public final class FilterAppPrefsProvider implements Function0 {
    public final FilterAppActivity activity;

    public FilterAppPrefsProvider(FilterAppActivity filterAppActivity) {
        this.activity = filterAppActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getSharedPreferences("spv", 0);
    }
}
