/*
 * The callbacks that ad loaders use to look up a placement, read the current tag and report ad
 * events and paid impressions.
 */
package com.valtavo.ultra.ad

import com.valtavo.ultra.ad.model.PositionModel

/**
 * The ad callbacks the loaders call; AdEventHandler implements them.
 */
interface AdMarker {
    fun getPositionModel(position: String): PositionModel?

    suspend fun getTag(): String

    fun onEventCallback(type: String, load: String, display: String, event: String, unitId: String, adid: String)

    /**
     * value holds the micros of currency, taken from AdValue.valueMicros.
     */
    fun onPaidCallback(
        type: String, load: String, display: String, unitId: String, adid: String,
        value: Long, precision: Int, currency: String, sourceName: String
    )
}
