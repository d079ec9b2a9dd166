/*
 * Pads a host view by the status-bar insets and checks ad consent for a launch screen. Each method
 * casts host to a different type: onApplyWindowInsets needs a LinearLayout and checkConsentStatus
 * needs a LaunchActivity, and any other host makes that cast throw ClassCastException.
 */
package com.valtavo.ultra.link.ui

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.ump.ConsentInformation

class InsetsListener(val host: KeyEvent.Callback) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        with(host as LinearLayout) {
            with(insets.getInsets(WindowInsetsCompat.Type.statusBars())) {
                // All four sides take the status-bar insets, and the insets are returned
                // unconsumed.
                setPadding(left, top, right, bottom)
            }
        }
        return insets
    }

    fun checkConsentStatus() {
        val mHost = host as LaunchActivity
        mHost.apply {
            // Consent obtained in the previous session can be used to request ads.
            if (googleMobileAdsConsentManager.canRequestAds) {
                initializeMobileAdsSdk()
            }
        }

        mHost.googleMobileAdsConsentManager.consentInformation.run {
            // Regenerate the options menu to include a privacy setting.
            if (privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            ) {
                mHost.invalidateOptionsMenu()
            }
        }
    }
}
