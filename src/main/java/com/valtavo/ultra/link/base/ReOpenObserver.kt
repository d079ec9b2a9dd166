/*
 * Opens ReOpenActivity for a "hot_open" ad on each ON_START event it receives, launching it from
 * the activity ActivityTracker last recorded. It does nothing on other events, and it skips the ad
 * when the recorded activity is one of the listed screens, when AdUtil.showing is set, or when
 * AdUtil.canShow rejects the position.
 */
package com.valtavo.ultra.link.base

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.link.ui.ReOpenActivity

class ReOpenObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Null before any activity is created or after the tracked one is destroyed.
                val currentActivity = ActivityTracker.currentActivity ?: return
                // No hot-start ad over the launch, ad or re-open screens
                when (currentActivity::class.java.simpleName) {
                    "LaunchActivity",
                    "AdActivity",
                    "ReOpenActivity" -> return
                }
                if (AdUtil.showing) return
                if (AdUtil.canShow("hot_open")) {
                    val intent = Intent(currentActivity, ReOpenActivity::class.java)
                    currentActivity.startActivity(intent)
                }
            }

            else -> {}
        }
    }
}
