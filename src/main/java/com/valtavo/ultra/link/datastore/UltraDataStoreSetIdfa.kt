/*
 * Stores the given string under the DataStoreProvider.idfa key as is, replacing any earlier value.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setIdfa(idfa: String) {
    set(DataStoreProvider.idfa, idfa)
}
