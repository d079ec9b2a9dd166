/*
 * One shared Gson instance handles all serialization. fromJson takes a TypeToken so that generic
 * types survive parsing.
 */
package com.valtavo.ultra.link.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtils {
    val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)

    fun <T> fromJson(json: String, type: TypeToken<T>): T = gson.fromJson(json, type)
}

fun Any.toJson(): String = JsonUtils.gson.toJson(this)
