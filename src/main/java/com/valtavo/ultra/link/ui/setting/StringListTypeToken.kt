package com.valtavo.ultra.link.ui.setting

import com.google.gson.reflect.TypeToken

/**
 * 保存 ArrayList<String> 的泛型类型
 */
class StringListTypeToken : TypeToken<ArrayList<String>>()
