/*
 * A shared collector that hands each emitted String to DataStoreProvider.save and passes the
 * coroutine result back.
 */
package com.valtavo.ultra.link.base;

import com.valtavo.ultra.link.datastore.DataStoreProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class DataStoreWriter implements FlowCollector {
    public static final DataStoreWriter INSTANCE = new DataStoreWriter();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = DataStoreProvider.save((String) obj, continuation);
        // The COROUTINE_SUSPENDED marker must return unchanged so the caller's coroutine resumes
        // later; any other result is dropped and replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
