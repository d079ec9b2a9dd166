package com.valtavo.ultra.link.data

/** The register answer; only the country of the caller's IP is read. */
data class RegisterBean(val ip_info: IpInfo = IpInfo()) {
    data class IpInfo(val country_code: String = "")
}
