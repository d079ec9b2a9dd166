/*
 * Each invoke asks the held FilterAppActivity for the file, so the activity's base context must
 * already be attached. Android caches the instance per file name, so repeated calls share one
 * object.
 */
package com.valtavo.ultra.link.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the private "spv" preferences.
 */
public final class FilterAppPrefsProvider implements Function0<SharedPreferences> {
    public final FilterAppActivity activity;

    public FilterAppPrefsProvider(FilterAppActivity filterAppActivity) {
        this.activity = filterAppActivity;
    }

    @Override
    public final SharedPreferences invoke() {
        return this.activity.getSharedPreferences("spv", Context.MODE_PRIVATE);
    }
}
