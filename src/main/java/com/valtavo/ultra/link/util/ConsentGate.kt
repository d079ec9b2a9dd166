package com.valtavo.ultra.link.util

import com.valtavo.ultra.link.ui.InsetsListener

/**
 * Ends consent gathering for the launch screen: either way the listener checks the consent status.
 */
class ConsentGate(private val listener: InsetsListener) : ConsentHelper() {
    fun proceed() {
        listener.checkConsentStatus()
    }

    override fun onConsentError() {
        listener.checkConsentStatus()
    }
}
