/*
 * Stores the servers string under DataStoreProvider.servers unchanged, with no parsing or
 * validation here.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setServers(s: String) {
    set(DataStoreProvider.servers, s)
}
