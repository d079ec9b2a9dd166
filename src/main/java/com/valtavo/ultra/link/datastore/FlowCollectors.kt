/*
 * Collectors that take each Preferences snapshot and pass downstream the value of one fixed key.
 * This turns a preferences flow into a flow of that key's values, and each subclass binds one
 * DataStoreProvider key.
 */
package com.valtavo.ultra.link.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** The map steps of FlowCollectWrapper: each hands its downstream collector one value of every Preferences. */
open class PreferenceFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
) : FlowCollector<Preferences> {
    /**
     * A missing key sends null downstream. Defaults such as false for registered or true for smart
     * are not applied here.
     */
    override suspend fun emit(value: Preferences) = downstream.emit(value[key])
}

class SelectFlowCollector(downstream: FlowCollector<Any?>) : PreferenceFlowCollector(downstream, DataStoreProvider.select)
class ServersFlowCollector(downstream: FlowCollector<Any?>) : PreferenceFlowCollector(downstream, DataStoreProvider.servers)
class IdfaFlowCollector(downstream: FlowCollector<Any?>) : PreferenceFlowCollector(downstream, DataStoreProvider.idfa)
class RegisteredFlowCollector(downstream: FlowCollector<Any?>) : PreferenceFlowCollector(downstream, DataStoreProvider.registered)
class SmartFlowCollector(downstream: FlowCollector<Any?>) : PreferenceFlowCollector(downstream, DataStoreProvider.smart)
class HighValueFlowCollector(downstream: FlowCollector<Any?>) : PreferenceFlowCollector(downstream, DataStoreProvider.highValue)
/**
 * Passes the uuid as it is stored; unlike clientTokenFlow, it never creates one.
 */
class UuidFlowCollector(downstream: FlowCollector<Any?>) : PreferenceFlowCollector(downstream, DataStoreProvider.uuid)
