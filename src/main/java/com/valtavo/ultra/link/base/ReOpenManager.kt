package com.valtavo.ultra.link.base

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Tracks the current activity and watches the process lifecycle for hot starts.
 */
object ReOpenManager {
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityTracker())
        ProcessLifecycleOwner.get().lifecycle.addObserver(ReOpenObserver())
    }
}
