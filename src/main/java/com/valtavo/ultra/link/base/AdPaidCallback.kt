/*
 * Reports paid-ad revenue. When no VPN is connected it stores a one-time high-value-user flag. It
 * then sends the revenue to the API server, with the selected server's ip attached only while
 * connected, and logs an AppsFlyer ad view once the ad id has been fetched.
 */
package com.valtavo.ultra.link.base

import com.appsflyer.AppsFlyerLib
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.util.SysUtil
import kotlinx.coroutines.flow.first

internal suspend fun adPaidCallback(
    revenue: Long,
    precision: Int,
    currency: String,
    type: String,
    unitId: String,
    sourceName: String,
    load: String,
    display: String,
    adid: String,
    application: UltraApplication
) {
    if (!UltraApplication.vpnConnected) {
        // The flag is written only while unset, so the first paid ad decides it. revenue / 1000
        // uses integer division, e.g. 25_000 gives 25, which is above 20 and saves true; 20_999
        // gives 20 and saves false.
        if (DataStoreProvider.highValueUser.first() == null) {
            DataStoreProvider.saveHighValueUser((revenue / 1000) > 20)
        }
    }
    // Off VPN, or with no selected server, the ip is an empty string.
    val ip =
        if (!UltraApplication.vpnConnected) "" else (DataStoreProvider.selectServer.first()
            ?.ip ?: ""
                )
    ApiServer.admobRevenue(
        revenue,
        precision,
        currency,
        type,
        unitId,
        sourceName,
        load,
        display,
        adid,
        ip
    )
    // Falls back to 0 when there is no count manager or count model.
    val adCount = AdUtil.countManager?.countModel()?.count ?: 0
    if (SysUtil.adIdFetched) {
        AppsFlyerLib.getInstance()
            .logEvent(application, "af_ad_view", mapOf(
                Pair("af_param_1", adCount),
                Pair("af_price", (revenue / 1000)),
                Pair("af_adrev_ad_type", type),
                Pair("af_adrev_placement_id", display),
            ))
    }
}
