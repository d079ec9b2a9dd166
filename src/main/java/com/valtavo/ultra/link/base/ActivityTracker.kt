/*
 * Keeps a static reference to the activity most recently created, started or resumed, for code
 * elsewhere (such as ReOpenObserver) to use. Only these callbacks write the companion property; it
 * stays null until the first activity is created.
 */
package com.valtavo.ultra.link.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the tracked activity itself is destroyed.
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * Pause and stop leave the reference alone, so a backgrounded activity stays current until
     * another replaces it or it is destroyed.
     */
    override fun onActivityPaused(activity: Activity) { /* do nothing */
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { /* do nothing */
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) { /* do nothing */
    }

    companion object {
        @JvmStatic
        var currentActivity: Activity? = null
            private set
    }
}
