package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.util.toJson

// An empty string is stored when no server is selected.
internal fun MutablePreferences.setSelect(bean: ServerBean?) {
    set(DataStoreProvider.select, bean?.toJson() ?: "")
}
