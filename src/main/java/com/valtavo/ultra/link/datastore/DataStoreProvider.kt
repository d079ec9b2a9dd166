package com.valtavo.ultra.link.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import appcontext.AppContextHolder
import com.google.gson.JsonSyntaxException
import com.valtavo.ultra.link.data.ServerBean
import com.valtavo.ultra.link.util.JsonUtils
import com.valtavo.ultra.link.util.SysUtil
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

private val Context.ultraDataStore: DataStore<Preferences> by preferencesDataStore(name = "ultra")

/** The app's preferences DataStore: keys, their flows and saves. */
object DataStoreProvider {
    val uuid = stringPreferencesKey("uuid")
    val idfa = stringPreferencesKey("idfa")
    val select = stringPreferencesKey("select")
    val servers = stringPreferencesKey("servers")
    val smart = booleanPreferencesKey("smart")
    val registered = booleanPreferencesKey("registered")
    val highValue = booleanPreferencesKey("high_value_user")
    val ecpm = booleanPreferencesKey("ecpm")
    val fbPurchase = booleanPreferencesKey("fb_purchase")
    val initAf = stringPreferencesKey("init_af")
    val userProperty = booleanPreferencesKey("user_property")

    private val store get() = AppContextHolder.getContext().ultraDataStore
    private val data get() = store.data

    // DataStore runs an edit's transform in the caller's context: edits run on IO, so a write
    // never waits on the caller's thread (a main looper that no longer runs would stall all writes).
    private suspend fun edit(transform: suspend (MutablePreferences) -> Unit) =
        withContext(Dispatchers.IO) { store.edit(transform) }

    /** The device uuid, made and stored on first read. */
    val clientTokenFlow: Flow<String> = flow {
        var id = data.first()[uuid]
        // Made inside the edit, so two first readers get the same id.
        if (id == null) edit { prefs -> id = prefs[uuid] ?: UUID.randomUUID().toString().also { prefs.setUuid(it) } }
        emit(id!!)
    }
    val deviceIdFlow: Flow<String> get() = data.map { it[idfa] ?: "" }
    val isRegisteredFlow: Flow<Boolean> get() = data.map { it[registered] ?: false }
    val serversFlow: Flow<String?> get() = data.map { it[servers] }
    val smartFlow: Flow<Boolean> get() = data.map { it[smart] ?: true }
    val highValueUser: Flow<Boolean?> get() = data.map { it[highValue] }

    /** The chosen server: the last one picked by the user or by the fastest ping. */
    val selectServer: Flow<ServerBean?>
        get() = data.map { prefs ->
            prefs[select]?.takeIf { it.isNotEmpty() }?.let {
                try {
                    JsonUtils.gson.fromJson(it, ServerBean::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
        }

    /** Stores the advertising id. */
    @JvmStatic
    suspend fun save(adId: String) {
        edit { it.setIdfa(adId) }
        SysUtil.adIdFetched = true
    }

    suspend fun saveServers(line: String) {
        edit { it.setServers(line) }
    }

    suspend fun saveServer(bean: ServerBean?) {
        edit { it.setSelect(bean) }
    }

    suspend fun setSmartEnabled(enabled: Boolean) {
        edit { it.setSmart(enabled) }
    }

    suspend fun updateRegistration() {
        edit { it[registered] = true }
    }

    suspend fun saveHighValueUser(high: Boolean) {
        edit { it[highValue] = high }
    }
}
