/*
 * Passes a native ad's paid event to the loader's ad interface. It sends the holder's position and
 * key, this listener's id, the unit id of that id's position model (empty when there is none) and
 * the mediation adapter name.
 */
package androidx.transition

import adcache.AdHolder
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.ad.load.AdLoad

/**
 * Paid listener of a native ad (index 3); the unit id is the position's.
 */
class a_2(val loader: AdLoad, val index: Int, val adHolder: AdHolder, val id: String) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val ad = adHolder.ad as NativeAd
        loader.adInterface.onPaidCallback(
            loader.type.str, adHolder.id, id, AdUtil.getPositionModel(id)?.id.orEmpty(), adHolder.extra,
            adValue.valueMicros, adValue.precisionType, adValue.currencyCode,
            ad.responseInfo.mediationAdapterClassName.orEmpty(),
        )
    }
}
