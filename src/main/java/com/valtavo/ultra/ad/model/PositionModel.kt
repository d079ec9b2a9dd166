package com.valtavo.ultra.ad.model

import com.valtavo.ultra.ad.AdUtil.AdType

/**
 * One ad placement: whether it may show, its ad unit id and its ad type.
 */
data class PositionModel(val show: Boolean, val id: String, val type: AdType)
