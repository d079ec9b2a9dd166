package com.valtavo.ultra.link.data

/**
 * One server of the list: its address, country, display name and the OpenVPN config it carries.
 * latency is filled by the ping (-1 when it got no reply).
 */
data class ServerBean(
    val ip: String = "",
    val country_code: String = "",
    val country: String = "",
    val city: String = "",
    val config: String = "",
    var latency: Int = -1
)
