package com.valtavo.ultra.link.api

import analytics.FirebaseAnalyticsHolder
import android.os.Build
import appcontext.AppContextHolder
import com.appsflyer.AppsFlyerLib
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.util.AnalysisUtil
import com.valtavo.ultra.link.util.CryptoUtils
import com.valtavo.ultra.link.util.JsonUtils
import com.valtavo.ultra.link.util.SysUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

object ApiServer {

    /**
     * Cold flow: each collect sends one request and emits exactly one value, the "data" string on
     * success or null on any failure.
     */
    private suspend fun post(url: String, params: Map<String, Any>?) = flow {
        // 将device_id更新
        if (deviceId.isEmpty()) {
            deviceId = DataStoreProvider.deviceIdFlow.first()
        }
        if (clientToken.isNullOrEmpty()) {
            clientToken = DataStoreProvider.clientTokenFlow.first()
        }
        if (language.isEmpty()) {
            language = Locale.getDefault().language
        }
        // With no params the body is empty; otherwise the params JSON is encrypted and sent as the
        // one field of a wrapper object.
        val postData = when (params) {
            null -> {
                ""
            }

            else -> {
                "{\"uJVmFAtw\":\"" + CryptoUtils.encrypt(JsonUtils.toJson(params) ?: "") + "\"}"
            }
        }
        // The path is appended to the host as-is, so it must start with "/".
        val urlObj = URL("https://s7.service.example$url")
        val connection = urlObj.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("X-Client-TokenuJVmFAtw", getXClientToken())
            connection.setRequestProperty("ProductCode", "uJVmFAtwohqRGqmb")
            connection.setRequestProperty("DeviceUuiduJVmFAtw", clientToken)
            connection.setRequestProperty("OsuJVmFAtw", "Android")
            connection.setRequestProperty("OsVersionuJVmFAtw", Build.VERSION.RELEASE)
            connection.setRequestProperty("BranduJVmFAtw", Build.BRAND)
            connection.setRequestProperty("DeviceModeluJVmFAtw", Build.MODEL)
            connection.setRequestProperty("AppVersionuJVmFAtw", appVersionName)
            connection.setRequestProperty("AppNumberVersionuJVmFAtw", "${appVersionCode}")
            connection.setRequestProperty("SysLanguJVmFAtw", language)
            connection.setRequestProperty("AppLanguJVmFAtw", "en")
            connection.setRequestProperty("NetworkTypeuJVmFAtw", SysUtil.getNetworkType())
            connection.setRequestProperty("TimeZoneuJVmFAtw", "${timeZoneOffsetHours}")
            connection.setRequestProperty("IdfauJVmFAtw", deviceId)
            connection.setRequestProperty(
                "FirebaseAppInstIduJVmFAtw",
                FirebaseAnalyticsHolder.getInstance().getFirebaseInstanceId()
            )
            connection.setRequestProperty(
                "AppsflyerIduJVmFAtw",
                AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.getContext())
            )
            // 发送请求体
            connection.outputStream.use { os ->
                val input = postData.toByteArray(Charsets.UTF_8)
                os.write(input)
            }
            // 获取响应码
            val responseCode = connection.responseCode
            // 读取响应内容
            val response = BufferedReader(
                InputStreamReader(
                    connection.inputStream,
                    Charsets.UTF_8
                )
            ).use(
                BufferedReader::readText
            )
            // 处理响应
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val json = JSONObject(response)
                // Only code 0 counts as success; a missing "code" or "data" throws and ends up in
                // catch as null.
                if (json.getInt("code") == 0) {
                    emit(json.getString("data"))
                } else {
                    AnalysisUtil.logEvent(
                        "post_error",
                        mapOf("info" to "json code is ${json.getInt("code")}")
                    )
                    emit(null)
                }
            } else {
                AnalysisUtil.logEvent(
                    "post_error",
                    mapOf("info" to "response message is null")
                )
                emit(null)
            }
        } finally {
            // Runs on every path, including exceptions, so the connection is always released.
            connection.disconnect()
        }
    }.catch { ex ->
        AnalysisUtil.logEvent("post_error", mapOf("info" to ex.message.toString()))
        ex.printStackTrace()
        emit(null)
        // Logs the path from the first "/" at index 6 or later: "/api/v1/device/register" gives
        // "/device/register".
        Firebase.crashlytics.log(url.substring(url.indexOf("/", 6)));
        Firebase.crashlytics.recordException(ex)
    }

    suspend fun testRegister() {
        // The emitted value is discarded; collecting only triggers the request.
        post("/api/v1/device/register", null).collect { }
    }

}
