package com.valtavo.ultra.link.base

import com.google.gson.reflect.TypeToken
import com.valtavo.ultra.ad.model.PositionModel

/**
 * 辅助类型参考
 */
class ConAdsPositionMapType : TypeToken<Map<String, out PositionModel>>() {

}
