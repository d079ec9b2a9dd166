package com.valtavo.ultra.link.ui.setting

import reflect.GenericType

/**
 * 保存 ArrayList<String> 的泛型类型
 */
class StringListTypeToken : GenericType<ArrayList<String>>()
