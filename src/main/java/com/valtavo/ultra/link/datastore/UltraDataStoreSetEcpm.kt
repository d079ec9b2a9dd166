/*
 * Writes the given Boolean under the DataStoreProvider.ecpm key, replacing any earlier value.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setEcpm(boolean: Boolean) {
    set(DataStoreProvider.ecpm, boolean)
}
