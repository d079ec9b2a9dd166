package com.valtavo.ultra.link.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Holds the last activity that was created, started or resumed.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
        currentActivity = p0
    }

    override fun onActivityDestroyed(p0: Activity) {
        // Cleared only when the tracked activity itself is destroyed.
        if (currentActivity === p0) currentActivity = null
    }

    override fun onActivityPaused(p0: Activity) { /* do nothing */
    }

    override fun onActivityResumed(p0: Activity) {
        currentActivity = p0
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) { /* do nothing */
    }

    override fun onActivityStarted(p0: Activity) {
        currentActivity = p0
    }

    override fun onActivityStopped(p0: Activity) { /* do nothing */
    }

    companion object {
        @JvmStatic
        var currentActivity: Activity? = null
            /**
             * Only these callbacks write it.
             */
            private set
    }
}
