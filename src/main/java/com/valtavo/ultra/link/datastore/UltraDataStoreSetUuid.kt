/*
 * Stores the given string under the DataStoreProvider.uuid key as is, replacing any earlier value.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setUuid(uuid: String) {
    set(DataStoreProvider.uuid, uuid)
}
