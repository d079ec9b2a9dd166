package logging

import android.util.Log
import com.facebook.LoggingBehavior

/** Formats and logs a message of the given behaviour under the given tag. */
object LogHelper {
    @JvmStatic
    fun log(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
        Log.d(tag, "$behavior: " + String.format(format, *args))
    }
}
