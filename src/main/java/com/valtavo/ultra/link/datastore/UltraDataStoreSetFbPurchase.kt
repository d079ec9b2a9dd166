/*
 * Writes the given Boolean under the DataStoreProvider.fbPurchase key, replacing any earlier
 * value.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setFbPurchase(boolean: Boolean) {
    set(DataStoreProvider.fbPurchase, boolean)
}
