/*
 * Sends app telemetry to a backend over HTTP POST and exposes each request as a cold Kotlin flow.
 * The object caches device and app details (token, device id, version, language, time-zone hours)
 * that init fills in and that postBody backfills if they are still empty, then sends them as
 * request headers. Each public reporting method builds a string map, passes it to post and
 * collects the result. post runs postBody on Dispatchers.IO and turns any thrown error into a
 * logged null through postError.
 */
package com.valtavo.ultra.link.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.util.CryptoUtils
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import tracking.ParamsTracker
import analytics.FirebaseAnalyticsHolder
import appcontext.AppContextHolder
import com.appsflyer.AppsFlyerLib
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.valtavo.ultra.link.util.AnalysisUtil
import com.valtavo.ultra.link.util.JsonUtils
import com.valtavo.ultra.link.util.SysUtil
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.FlowCollector

object ApiServer {

    /**
     * Cached token read from DataStore and sent as the DeviceUuid header; postBody reloads it
     * whenever it is null or empty.
     */
    var clientToken: String? = null
    /**
     * Defaults used until init reads the real version from PackageManager; they also stay in place
     * if the package lookup fails.
     */
    var appVersionName = "2.0.2"
    var appVersionCode = 202L
    var language = ""
    var timeZoneOffsetHours = 0
    var deviceId = ""
    /** Backend base URL; the system property "api.host" points it elsewhere (tests, local runs). */
    var host: String = System.getProperty("api.host") ?: "https://s7.service.example"

    /**
     * Builds the token header value. It reads the token from DataStore on every call instead of
     * using the cached clientToken, forms a JSON payload with a microsecond timestamp and an
     * MD5-based nonce, and encrypts it. Any exception is reported and yields an empty string, so
     * the request still goes out with a blank header.
     */
    private suspend fun getXClientToken(): String {
        val token = DataStoreProvider.clientTokenFlow.first()
        return try {
            // microsecond timestamp, refined with the sub-millisecond part of nanoTime for the nonce
            val timeMicros = System.currentTimeMillis() * 1000
            val nanoTime = System.nanoTime()
            // Example: nanoTime 5_123_456_789 leaves 456_789 ns here, which becomes 456 µs; with
            // currentTimeMillis 1_000 the nonce is 1_000_000 + 456 = 1_000_456.
            val timeNanos = nanoTime - nanoTime / 1_000_000 * 1_000_000
            val nonce = timeNanos / 1000 + timeMicros
            val payload =
                """{"id":"$token","timestamp":$timeMicros,"nonce":"${CryptoUtils.hashMd5("$nonce-$token")}"}"""
            CryptoUtils.encrypt(payload)
        } catch (e: Exception) {
            u3_2.c().a("create_token")
            u3_2.c().b(e)
            ""
        }
    }

    /**
     * Nothing is sent until the flow is collected, and each collection makes a new request. catch
     * only sees errors from postBody upstream and replaces them with a single null via postError;
     * flowOn moves the network work, including that catch, onto the IO dispatcher.
     */
    fun post(url: String, parameters: Map<String, String>? = null): Flow<String?> {
        return postBody(parameters, url).catch { postError(url, it) }.flowOn(Dispatchers.IO)
    }

    suspend fun admobEvent(
        adFormat: String,
        adUnitId: String,
        adLoadingPosition: String,
        adDisplayPosition: String,
        status: String,
        adId: String
    ) {
        // collect() with no action suspends until the request finishes and drops the response.
        post(
            "/api/v2/admob/event",
            mapOf(
                "ad_format" to adFormat,
                "ad_unit_id" to adUnitId,
                "ad_loading_position" to adLoadingPosition,
                "ad_display_position" to adDisplayPosition,
                "status" to status,
                "ad_id" to adId
            )
        ).collect()
    }

    suspend fun admobRevenue(
        revenue: Long,
        precision: Int,
        currency: String,
        adFormat: String,
        adUnitId: String,
        adSourceName: String,
        adLoadingPosition: String,
        adDisplayPosition: String,
        adId: String,
        ip: String
    ) {
        post(
            "/api/v2/admob/revenue",
            mapOf(
                "revenue" to revenue.toString(),
                "precision" to precision.toString(),
                "currency" to currency,
                "ad_format" to adFormat,
                "ad_unit_id" to adUnitId,
                "ad_source_name" to adSourceName,
                "ad_loading_position" to adLoadingPosition,
                "ad_display_position" to adDisplayPosition,
                "admob_sdk" to "Android",
                "ad_id" to adId,
                "ip" to ip
            )
        ).collect()
    }

    suspend fun event(name: String, value: String?) {
        post(
            "/api/v2/event/report",
            mapOf("name" to name, "value" to (value ?: ""))
        ).collect()
    }

    /**
     * Call this before posting to get accurate headers: postBody only refills the token, device id
     * and language, so the version and time zone keep their defaults if init is skipped.
     */
    suspend fun init(context: Context) {
        clientToken = DataStoreProvider.clientTokenFlow.first()
        deviceId = DataStoreProvider.deviceIdFlow.first()

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersionName = packageInfo.versionName ?: ""
            // longVersionCode exists only from API 28 (P); older devices use the int versionCode
            // widened to Long.
            appVersionCode =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) packageInfo.versionCode.toLong()
                else packageInfo.longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            u3_2.c().b(e)
        }
        language = Locale.getDefault().language
        // offset in milliseconds converted to whole hours
        timeZoneOffsetHours =
            TimeZone.getDefault().getOffset(Calendar.getInstance().timeInMillis) / 3_600_000
    }

    suspend fun referrer(details: ReferrerDetails) {
        // Backslashes are escaped before quotes, so a"b becomes a\"b; in the reverse order it
        // would end as a\\"b and close the JSON string early. A null referrer stays null and
        // appears as the text null inside the quotes.
        val installReferrer = details.installReferrer?.replace("\\", "\\\\")?.replace("\"", "\\\"")
        val result =
            """{"referrer_click_timestamp_seconds":${details.referrerClickTimestampSeconds},"referrer_click_timestamp_server_seconds":${details.referrerClickTimestampServerSeconds},"install_begin_timestamp_seconds":${details.installBeginTimestampSeconds},"install_begin_timestamp_server_seconds":${details.installBeginTimestampServerSeconds},"google_play_instant":${details.googlePlayInstantParam},"install_referrer":"$installReferrer"}"""
        // The whole JSON text is one string value, so postBody serializes it again and encrypts it
        // inside the request body.
        val parameters = mapOf("install_referrer" to result)
        ParamsTracker.track(parameters)
        post("/api/v2/app/installReferrer", parameters).collect()
    }

    suspend fun register() {
        // The response goes to RegisterResponseCollector instead of being discarded.
        post("/api/v1/device/register", null).collect(RegisterResponseCollector)
    }


    /**
     * On a normal return it emits exactly one value: the response's data string when the status is
     * HTTP 200 and the JSON code is 0, otherwise null after logging post_error. Exceptions from a
     * bad URL, I/O, or malformed or incomplete JSON propagate to post's catch.
     */
    private fun postBody(params: Map<String, String>?, url: String) = flow {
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
        // With no parameters the body is empty, as for register; otherwise the map becomes JSON,
        // is encrypted, and goes out as the only field of a JSON object.
        val postData = when (params) {
            null -> {
                ""
            }

            else -> {
                "{\"uJVmFAtw\":\"" + CryptoUtils.encrypt(JsonUtils.toJson(params) ?: "") + "\"}"
            }
        }
        // url is a path appended to host, for example host + /api/v2/event/report.
        val urlObj = URL("$host$url")
        val connection = urlObj.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // A fresh encrypted token is generated for every request, so consecutive requests
            // carry different header values.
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
                FirebaseAnalyticsHolder.getAnalytics().getFirebaseInstanceId()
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
            // Runs even when emit or parsing throws, so the connection is released before the
            // error reaches catch.
            connection.disconnect()
        }
    }

    /**
     * Emits null before reporting, so the collector still receives one value. It then logs to
     * Crashlytics the part of url from the first slash at or after index 6 (/api/v2/admob/event
     * gives /admob/event) and records the exception.
     */
    private suspend fun FlowCollector<String?>.postError(url: String, ex: Throwable) {
        AnalysisUtil.logEvent("post_error", mapOf("info" to ex.message.toString()))
        ex.printStackTrace()
        emit(null)
        Firebase.crashlytics.log(url.substring(url.indexOf("/", 6)))
        Firebase.crashlytics.recordException(ex)
    }

    /**
     * Sends the same request as register but ignores the response.
     */
    suspend fun testRegister() {
        post("/api/v1/device/register", null).collect { }
    }

}
