package logging

import android.util.Log

/** Log calls of the ad code, under the "Ads" tag. */
object AdLog {
    private const val TAG = "Ads"

    @JvmStatic
    fun debug(message: String) = Log.d(TAG, message)

    @JvmStatic
    fun info(message: String) = Log.i(TAG, message)

    @JvmStatic
    fun warn(message: String, e: Throwable?) = Log.w(TAG, message, e)

    @JvmStatic
    fun error(message: String, e: Throwable?) = Log.e(TAG, message, e)
}
