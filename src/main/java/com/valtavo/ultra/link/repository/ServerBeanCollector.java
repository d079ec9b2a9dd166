/*
 * A single shared flow collector. Each emitted item is cast to ServerBean, so any other type
 * throws ClassCastException. The call then completes at once with Unit.
 */
package com.valtavo.ultra.link.repository;

import com.valtavo.ultra.link.data.ServerBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ServerBeanCollector implements FlowCollector {
    public static final ServerBeanCollector INSTANCE = new ServerBeanCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ServerBean serverBean = (ServerBean) obj;
        return Unit.INSTANCE;
    }
}
