/*
 * A coroutine body that, when invoked, runs toggleSmartEnabled for the stored activity with the
 * current continuation and returns the result of that suspend call.
 */
package com.valtavo.ultra.link.ui.setting;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The smart button's coroutine body: stores the inverse of smartEnabled.
 */
public final class ToggleSmartAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SmartActivity activity;

    /**
     * The continuation argument is dropped; invoke receives the continuation it runs under.
     */
    public ToggleSmartAction(SmartActivity smartActivity, Continuation<?> continuation) {
        this.activity = smartActivity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ToggleSmartEnabledKt.toggleSmartEnabled(this.activity, continuation);
    }
}
