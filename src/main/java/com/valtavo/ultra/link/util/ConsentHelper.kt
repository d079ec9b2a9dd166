package com.valtavo.ultra.link.util

/**
 * End of a consent form step that can fail.
 */
abstract class ConsentHelper {
    abstract fun onConsentError()
}
