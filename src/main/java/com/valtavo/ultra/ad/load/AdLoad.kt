/*
 * Base for per-type ad loaders: subclasses supply fetchAd and show, while this class handles
 * caching and request bookkeeping. requestAd fetches one ad under a fresh cache key and files it
 * in cache under the current tag from adInterface. showAd later takes the oldest ad for that tag
 * and hands it to show. isRequesting is raised for the length of a request, and AdUtil reads it to
 * skip duplicate loads.
 */
package com.valtavo.ultra.ad.load

import android.content.Context
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.valtavo.ultra.ad.AdMarker
import com.valtavo.ultra.ad.AdUtil.AdType
import adcache.AdCache
import adcache.AdHolder
import java.security.MessageDigest
import java.util.ArrayDeque

abstract class AdLoad(
    val context: Context,
    val type: AdType,
    val adInterface: AdMarker,
    val cache: AdCache,
    val uuid: String
) {
    /**
     * Not synchronized; every return path of requestAd clears it.
     */
    var isRequesting = false

    abstract suspend fun fetchAd(position: String, id: String, cacheKey: String): Any?
    abstract suspend fun show(position: String, cachedAd: AdHolder, activity: AppCompatActivity): Boolean

    suspend fun getCacheAd(position: String): AdHolder? {
        val countryCode = adInterface.getTag()

        if (cache.hasTag(countryCode)) {
            val q = cache.holders.getOrPut(countryCode) { ArrayDeque() }
            if (!q.isEmpty()) {
                // FIFO: the oldest cached ad for this tag is removed and returned.
                return q.poll()
            }
        }
        return null
    }

    suspend fun hasCache(): Boolean {
        return cache.hasTag(adInterface.getTag())
    }

    suspend fun requestAd(position: String, id: String): Boolean {
        isRequesting = true
        // The key is the Base64 of a 16-byte MD5 of nanoTime and uuid, a 24-character string that
        // changes with each nanoTime value.
        val md5 = MessageDigest.getInstance("MD5").digest(
            "${System.nanoTime()}-$uuid".toByteArray()
        )
        val cacheKey = Base64.encodeToString(md5, Base64.NO_WRAP)
        val newAd = try {
            fetchAd(position, id, cacheKey)
        } catch (_: Exception) {
            isRequesting = false
            return false
        }

        // A null result or a throwing cache.put both end in false.
        if (newAd != null) {
            try {
                val countryCode = adInterface.getTag()
                cache.put(position, newAd, countryCode, cacheKey)
                isRequesting = false
                return true
            } catch (_: Exception) {
            }
        }
        isRequesting = false
        return false
    }

    suspend fun showAd(position: String, activity: AppCompatActivity): Boolean {
        val cachedAd = getCacheAd(position)

        // The holder has already left the cache here, so a failed show discards it.
        if (cachedAd != null) {
            if (show(position, cachedAd, activity)) {
                return true
            }
        }
        return false
    }
}
