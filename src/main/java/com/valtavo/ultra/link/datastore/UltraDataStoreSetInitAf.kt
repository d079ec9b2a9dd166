/*
 * Stores the given string under the DataStoreProvider.initAf key as is, replacing any earlier
 * value.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setInitAf(s: String) {
    set(DataStoreProvider.initAf, s)
}
