package com.valtavo.ultra.link.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import appcontext.AppContextHolder
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object SysUtil {
    const val FILE_CONFIG = "file_config"

    /** When the current connection started, in ms. */
    var timestamp = 0L
    /** Set once the advertising id was read and stored. */
    @Volatile
    var adIdFetched = false

    fun getNetworkType(): String {
        val manager = AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /** Milliseconds as HH:MM:SS. */
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        return "%02d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** Attribution is tied to the customer id before it starts. */
    fun initAdId(customerId: String, context: Context) {
        AppsFlyerLib.getInstance().setCustomerUserId(customerId)
        AppsFlyerLib.getInstance().start(context)
    }

    /** One value: the advertising id, or "" when it can't be read. */
    fun attributionFlow(): Flow<String> =
        flow { AdidFlowLambda()(this) }.catch { AdidCatchLambda()(this, it) }.flowOn(Dispatchers.IO)
}
