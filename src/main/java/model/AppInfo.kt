package model

import android.graphics.drawable.Drawable

/**
 * One launchable app in the filter list.
 */
data class AppInfo(val icon: Drawable, val label: CharSequence, val packageName: String)
