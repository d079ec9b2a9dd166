/*
 * Writes the negation of SmartActivity.smartEnabled to DataStoreProvider. The field itself is not
 * changed here.
 */
package com.valtavo.ultra.link.ui.setting

import com.valtavo.ultra.link.datastore.DataStoreProvider

suspend fun SmartActivity.toggleSmartEnabled() {
    val enabled = !this.smartEnabled
    DataStoreProvider.setSmartEnabled(enabled)
}
