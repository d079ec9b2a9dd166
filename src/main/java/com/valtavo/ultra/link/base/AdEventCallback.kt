/*
 * Forwards an ad event's type, unit, load, display, event and ad id unchanged to
 * ApiServer.admobEvent.
 */
package com.valtavo.ultra.link.base

import com.valtavo.ultra.link.api.ApiServer

internal suspend fun adEventCallback(
    type: String, unitId: String, load: String, display: String, event: String, adid: String
) = ApiServer.admobEvent(type, unitId, load, display, event, adid)
