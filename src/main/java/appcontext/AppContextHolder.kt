package appcontext

import android.app.Application
import android.content.Context
import com.valtavo.ultra.link.base.UltraApplication

/** The application context, set when UltraApplication starts in the main process. */
object AppContextHolder {
    @JvmStatic
    fun getApplication(): Application = UltraApplication.currentInstance

    @JvmStatic
    fun getContext(): Context = UltraApplication.currentInstance.applicationContext
}
