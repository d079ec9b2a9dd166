/*
 * Implements the ad library's AdMarker callbacks for the app. It picks position settings from one
 * of two AdPositions maps depending on UltraApplication.vpnConnected, and it supplies a tag from
 * the selected server's country code. It also forwards ad events and paid-revenue events to
 * reporting functions. Each report runs in a new IO coroutine scope, so callbacks return at once
 * and nothing holds or cancels those jobs.
 */
package com.valtavo.ultra.link.base

import com.valtavo.ultra.ad.AdMarker
import com.valtavo.ultra.ad.model.PositionModel
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.util.afEAdClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Ad callbacks of the app: positions depend on the VPN state, events are reported in the background.
 */
class AdEventHandler(private val application: UltraApplication) : AdMarker {

    /**
     * Returns null when the key is absent from the chosen map; both maps are replaced by
     * RemoteConfigApplier.applyConfig.
     */
    override fun getPositionModel(position: String): PositionModel? {
        return if (UltraApplication.vpnConnected) {
            AdPositions.positions[position]
        } else {
            AdPositions.openPositions[position]
        }
    }

    /**
     * Suspends until selectServer emits once; gives an empty string when no server is stored or it
     * has no country code.
     */
    override suspend fun getTag(): String {
        if (!UltraApplication.vpnConnected) return ""
        return DataStoreProvider.selectServer.firstOrNull()?.country_code.orEmpty()
    }

    override fun onEventCallback(
            type: String,
            load: String,
            display: String,
            event: String,
            unitId: String,
            adid: String
    ) {
        // Only clicks go to afEAdClick, on the calling thread. Every event is also sent to
        // the API.
        if (event == "click") {
            afEAdClick(application, type, display)
        }
        CoroutineScope(Dispatchers.IO).launch {
            adEventCallback(type, unitId, load, display, event, adid)
        }
    }

    override fun onPaidCallback(
            type: String,
            load: String,
            display: String,
            unitId: String,
            adid: String,
            value: Long,
            precision: Int,
            currency: String,
            sourceName: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The argument order differs from this callback's parameters, with value, precision
            // and currency first.
            adPaidCallback(
                    value, precision, currency, type, unitId, sourceName, load, display, adid, application
            )
        }
    }


}
