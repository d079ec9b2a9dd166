/*
 * Writes the given Boolean under the DataStoreProvider.userProperty key, replacing any earlier
 * value.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setUserProperty(boolean: Boolean) {
    set(DataStoreProvider.userProperty, boolean)
}
