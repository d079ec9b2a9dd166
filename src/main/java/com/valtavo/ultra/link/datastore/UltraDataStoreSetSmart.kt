/*
 * Writes the given Boolean under the DataStoreProvider.smart key, replacing any earlier value.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setSmart(boolean: Boolean) {
    set(DataStoreProvider.smart, boolean)
}
