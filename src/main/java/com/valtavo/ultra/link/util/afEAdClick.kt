package com.valtavo.ultra.link.util

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Reports an ad click to AppsFlyer, once the ad id was fetched (as af_ad_view).
 */
fun afEAdClick(context: Context, type: String, display: String) {
    if (SysUtil.adIdFetched) {
        AppsFlyerLib.getInstance().logEvent(
            context, "af_ad_click", mapOf(
                "af_adrev_ad_type" to type,
                "af_adrev_placement_id" to display,
            )
        )
    }
}
