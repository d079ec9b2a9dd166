/*
 * Parses each register-response JSON string it collects into a RegisterBean, and while the stored
 * registered flag is false, sets the analytics "code" user property from the country code and
 * marks registration done.
 */
package com.valtavo.ultra.link.api

import analytics.FirebaseAnalyticsHolder
import com.google.gson.JsonSyntaxException
import com.valtavo.ultra.link.data.RegisterBean
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.util.JsonUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

object RegisterResponseCollector : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        onRegisterResponse(value)
    }

    suspend fun onRegisterResponse(json: String?) {
        json ?: return
        // Malformed JSON is logged and dropped, just like null input, so no registration step
        // runs.
        val device = try {
            JsonUtils.gson.fromJson(json, RegisterBean::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        } ?: return
        // Only the flag's current value is read, so once updateRegistration has run, later
        // responses change nothing.
        if (!DataStoreProvider.isRegisteredFlow.first()) {
            FirebaseAnalyticsHolder.getAnalytics().setUserProperty("code", device.ip_info.country_code)
            DataStoreProvider.updateRegistration()
        }
    }

}
