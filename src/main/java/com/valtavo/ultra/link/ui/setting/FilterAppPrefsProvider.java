package com.valtavo.ultra.link.ui.setting;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the "spv" preferences. Mode 0 is Context.MODE_PRIVATE.
 */
public final class FilterAppPrefsProvider implements Function0<SharedPreferences> {
    public final FilterAppActivity activity;

    public FilterAppPrefsProvider(FilterAppActivity filterAppActivity) {
        this.activity = filterAppActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final SharedPreferences invoke() {
        return this.activity.getSharedPreferences("spv", 0);
    }
}
