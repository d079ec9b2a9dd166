package com.facebook.appevents.internal

import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.data.ServerBean

/**
 * The app's ServerBean helpers (parked here by the shrinker): display name, flag, latency text and
 * the OpenVPN config.
 */
object d {

    /** "Country - City", or the country alone when the city is empty. */
    @JvmStatic
    fun displayName(server: ServerBean): String {
        return if (server.city.isEmpty()) server.country else "${server.country} - ${server.city}"
    }

    /** The flag of the server's country; other countries share a plain one. */
    @JvmStatic
    fun flagRes(server: ServerBean): Int {
        return when (server.country_code.uppercase()) {
            "US" -> R.drawable.flag_us
            "GB", "UK" -> R.drawable.flag_gb
            "JP" -> R.drawable.flag_jp
            else -> R.drawable.flag_default
        }
    }

    /** The last ping as "123ms", or "Timeout" when it got no reply. */
    @JvmStatic
    fun latencyText(server: ServerBean): String {
        return if (server.latency > 0) "${server.latency}ms" else "Timeout"
    }

    /** The full OpenVPN config text the server carries. */
    @JvmStatic
    fun config(server: ServerBean): String {
        return server.config
    }
}
