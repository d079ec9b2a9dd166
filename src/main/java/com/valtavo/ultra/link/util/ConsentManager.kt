/*
 * A single shared wrapper around the UMP consent information. gatherConsent refreshes the consent
 * state, shows the form only when it is required, and reports completion to the listener with the
 * error, if any. canRequestAds then tells whether ad requests may start.
 */
package com.valtavo.ultra.link.util

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's consent with the UMP SDK before ads are requested.
 */
class ConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * Updates the consent information, shows the form if it is required, then calls the listener.
     */
    fun gatherConsent(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        val params = ConsentRequestParameters.Builder().build()
        // Both outcomes end at the listener. Success passes the form's error or null, and failure
        // passes the update error, so callers carry on either way.
        consentInformation.requestConsentInfoUpdate(activity, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                listener.consentGatheringComplete(formError)
            }
        }, { requestConsentError ->
            listener.consentGatheringComplete(requestConsentError)
        })
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        /**
         * Double-checked under the companion's lock on a volatile field, so concurrent first calls
         * build one instance. Context arguments in later calls are ignored.
         */
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) { instance ?: ConsentManager(context).also { instance = it } }
    }
}
