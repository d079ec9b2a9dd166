package com.valtavo.ultra.link.base

import android.content.Context

/** The time of the app's first launch, stored on the first call. */
object FirstLaunchTimeCalculator {
    fun getFirstLaunchTime(context: Context): Long {
        val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val stored = prefs.getLong("first_launch_time", 0L)
        if (stored > 0L) return stored
        val now = System.currentTimeMillis()
        prefs.edit().putLong("first_launch_time", now).apply()
        return now
    }
}
