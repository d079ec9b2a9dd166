package com.valtavo.ultra.link.repository;

import com.valtavo.ultra.link.data.ServerBean;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that accepts ServerBean values and discards them, always completing with Unit.
 */
public final class ServerBeanCollector implements FlowCollector {
    public static final com.valtavo.ultra.link.repository.ServerBeanCollector INSTANCE = new com.valtavo.ultra.link.repository.ServerBeanCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // A value that is not a ServerBean throws ClassCastException here.
        ServerBean serverBean = (ServerBean) obj;
        return Unit.INSTANCE;
    }
}
