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

object ApiServer {

    var clientToken: String? = null
    var appVersionName = "2.0.2"
    var appVersionCode = 202L
    var language = ""
    var timeZoneOffsetHours = 0
    var deviceId = ""

    private suspend fun getXClientToken(): String {
        val token = DataStoreProvider.clientTokenFlow.first()
        return try {
            // microsecond timestamp, refined with the sub-millisecond part of nanoTime for the nonce
            val timeMicros = System.currentTimeMillis() * 1000
            val nanoMillis = System.nanoTime()
            // Keeps only the sub-millisecond part of nanoTime, e.g. 5_123_456_789 becomes 456_789
            // ns, adding 456 µs to the microsecond time.
            val timeNanos = nanoMillis - nanoMillis / 1_000_000 * 1_000_000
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

    fun post(url: String, parameters: Map<String, String>?): Flow<String?> {
        // Exceptions from postBody go to postError instead of reaching the collector, and the
        // request runs on the IO dispatcher.
        return postBody(parameters, url).catch { postError(url) }.flowOn(Dispatchers.IO)
    }

    suspend fun admobEvent(
        adFormat: String,
        adUnitId: String,
        adLoadingPosition: String,
        adDisplayPosition: String,
        status: String,
        adId: String
    ) {
        // The request only runs when the flow is collected; the response is discarded.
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

    suspend fun init(context: Context) {
        clientToken = DataStoreProvider.clientTokenFlow.first()
        deviceId = DataStoreProvider.deviceIdFlow.first()

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersionName = packageInfo.versionName ?: ""
            // longVersionCode exists from API 28 (P); older devices fall back to the int
            // versionCode.
            appVersionCode =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) packageInfo.versionCode.toLong()
                else packageInfo.longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the default version name and code stay in place.
            u3_2.c().b(e)
        }
        language = Locale.getDefault().language
        // offset in milliseconds converted to whole hours
        timeZoneOffsetHours =
            TimeZone.getDefault().getOffset(Calendar.getInstance().timeInMillis) / 3_600_000
    }

    suspend fun referrer(details: ReferrerDetails) {
        // Backslashes are escaped before quotes so the backslashes added for quotes are not
        // doubled.
        val installReferrer = details.installReferrer?.replace("\\", "\\\\")?.replace("\"", "\\\"")
        val result =
            """{"referrer_click_timestamp_seconds":${details.referrerClickTimestampSeconds},"referrer_click_timestamp_server_seconds":${details.referrerClickTimestampServerSeconds},"install_begin_timestamp_seconds":${details.installBeginTimestampSeconds},"install_begin_timestamp_server_seconds":${details.installBeginTimestampServerSeconds},"google_play_instant":${details.googlePlayInstantParam},"install_referrer":"$installReferrer"}"""
        // The same map is passed to the tracker and posted, with the whole JSON text as a single
        // value.
        val parameters = mapOf("install_referrer" to result)
        ParamsTracker.track(parameters)
        post("/api/v2/app/installReferrer", parameters).collect()
    }

    suspend fun register() {
        post("/api/v1/device/register", null).collect(RegisterResponseCollector)
    }

}
