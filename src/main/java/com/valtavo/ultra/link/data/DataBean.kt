package com.valtavo.ultra.link.data

/** The decrypted server line: servers grouped by country code. */
data class DataBean(val country_servers: Map<String, List<ServerBean>> = emptyMap())
