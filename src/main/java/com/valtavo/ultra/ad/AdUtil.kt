/*
 * Keeps one ad loader per ad type and sends position-based calls to the right one. Each call first
 * asks adInterface for the PositionModel of a position string. Its type picks the loader from
 * loaders, and its id goes into requests. init must run first: it sets adInterface and
 * countManager and fills loaders on an IO coroutine, so until that finishes every lookup returns
 * false. A successful show raises a stored show counter, which canShow checks against a cap.
 */
package com.valtavo.ultra.ad

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import adcache.AdCache
import com.valtavo.ultra.ad.AdUtil.AdType
import com.valtavo.ultra.ad.load.AdLoad
import com.valtavo.ultra.ad.load.AdmobAdLoader
import com.valtavo.ultra.ad.load.AdmobNativeLoad
import com.valtavo.ultra.ad.model.PositionModel
import com.valtavo.ultra.link.base.AdEventHandler
import com.valtavo.ultra.link.base.UltraApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import v4.ShowCountManager
import java.util.UUID

object AdUtil {
    /**
     * str is the label the native loader sends with its event callbacks.
     */
    enum class AdType(val str: String) { appOpen("open"), interstitia("interstitial"), native_("native") }

    var adInterface: AdEventHandler? = null
    var countManager: ShowCountManager? = null
    val loaders = LinkedHashMap<AdType, AdLoad>()
    /**
     * True only while a non-native ad is being shown through show.
     */
    var showing = false

    fun init(context: UltraApplication, adInterface: AdEventHandler) {
        this.adInterface = adInterface
        this.countManager = ShowCountManager(context)
        // Loaders are built asynchronously, so calls made right after init can find loaders empty
        // and return false.
        CoroutineScope(Dispatchers.IO).launch { initAds(adInterface, context) }
    }

    // One loader per type, each with its own cache.
    fun initAds(adInterface: AdEventHandler, context: Context) {
        // A single id shared by all three loaders, which AdLoad mixes into every cache key.
        val uuid = UUID.randomUUID().toString()
        loaders[AdType.interstitia] = AdmobAdLoader(context, AdType.interstitia, adInterface, AdCache(), uuid, 0)
        loaders[AdType.appOpen] = AdmobAdLoader(context, AdType.appOpen, adInterface, AdCache(), uuid, 1)
        loaders[AdType.native_] = AdmobNativeLoad(context, AdType.native_, adInterface, AdCache(), uuid)
    }

    fun getPositionModel(position: String): PositionModel? {
        return adInterface?.getPositionModel(position)
    }

    @JvmStatic
    fun canShow(position: String): Boolean {
        val cm = countManager?.countModel()
        // A missing counter counts as 0. The cap lets a stored count of 43 through and blocks from
        // 44 on.
        if ((cm?.count ?: 0) > 43) return false

        val m = adInterface?.getPositionModel(position) ?: return false
        return m.show
    }

    suspend fun hasCacheAd(position: String): Boolean {
        val model = getPositionModel(position) ?: return false
        val loader = loaders[model.type] ?: return false
        return loader.hasCache()
    }

    suspend fun loadAd(position: String): Boolean {
        val model = getPositionModel(position) ?: return false
        // A request already in flight for this type counts as success, so repeated calls do not
        // start a second fetch.
        if (loaders[model.type]?.isRequesting == true) {
            return true
        }
        val loader = loaders[model.type] ?: return false
        return loader.requestAd(position, model.id)
    }

    suspend fun show(position: String, activity: AppCompatActivity): Boolean {
        val model = getPositionModel(position) ?: return false
        // Native ads are embedded in the activity, so only the other types raise showing.
        val stopFlag = model.type != AdType.native_
        if (stopFlag) {
            showing = true
        }
        val loader = loaders[model.type]
        val success = loader?.showAd(position, activity) ?: false
        if (stopFlag) {
            showing = false
        }

        if (success) {
            // Count the shown ad and persist the counter
            countManager?.let { manager ->
                val countModel = manager.countModel()
                // Stored as JSON: with time T and count 5, the value under showCount becomes
                // {"time":T,"count":6}, replacing the previous one.
                countModel.count = countModel.count + 1
                val sharedPreferences = manager.context.getSharedPreferences("admob_util", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                    .putString("showCount", "{\"time\":${countModel.time},\"count\":${countModel.count}}")
                    .apply()
            }
        }
        return success
    }
}
