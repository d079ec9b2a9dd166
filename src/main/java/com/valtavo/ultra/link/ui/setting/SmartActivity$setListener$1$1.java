package com.valtavo.ultra.link.ui.setting;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The smart button's coroutine body: stores the inverse of smartEnabled.
 */
public final class SmartActivity$setListener$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SmartActivity activity;

    public SmartActivity$setListener$1$1(SmartActivity smartActivity, Continuation<?> continuation) {
        this.activity = smartActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ToggleSmartEnabledKt.toggleSmartEnabled(this.activity, continuation);
    }
}
