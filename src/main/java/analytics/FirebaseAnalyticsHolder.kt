/*
 * Lazily builds one shared FirebaseAnalytics instance from the default FirebaseApp's application
 * context.
 */
package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 获取 Firebase Analytics 对象
 */
object FirebaseAnalyticsHolder {
    private val LOCK = Any()

    @Volatile
    private var analytics: FirebaseAnalytics? = null
    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // inner check stops racing threads from both creating it.
        if (analytics == null) {
            synchronized(LOCK) {
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                }
            }
        }
        return analytics!!
    }
}
