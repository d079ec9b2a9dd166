/*
 * Passes a full-screen ad's paid event to the loader's ad interface. Index 17 casts the holder's
 * ad to j1.a_2 and any other index casts it to td. Either way, the ad's a() result is sent as the
 * unit id, together with its mediation adapter name.
 */
package com.google.common.reflect

import adcache.AdHolder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.internal.ads.td
import com.valtavo.ultra.ad.load.AdLoad

/**
 * Paid listener of a full-screen ad: 17 an interstitial (j1.a_2), 18 an app open ad (td).
 */
class w_2(val index: Int, val id: String, val loader: AdLoad, val adHolder: AdHolder) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val unitId: String
        val sourceName: String
        // Every index other than 17 takes the td branch, so a holder that carries some other ad
        // type throws on the cast.
        if (index == 17) {
            val ad = adHolder.ad as j1.a_2
            unitId = ad.a()
            sourceName = ad.responseInfo.mediationAdapterClassName.orEmpty()
        } else {
            val ad = adHolder.ad as td
            unitId = ad.a()
            sourceName = ad.responseInfo.mediationAdapterClassName.orEmpty()
        }
        loader.adInterface.onPaidCallback(
            loader.type.str, adHolder.id, id, unitId, adHolder.extra,
            adValue.valueMicros, adValue.precisionType, adValue.currencyCode, sourceName,
        )
    }
}
