package com.valtavo.ultra.link.ui.setting;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The subscribe button's coroutine body: starts the purchase flow for the cached product.
 */
final class SubscribeAction implements Function2<Object, Continuation<? super Unit>, Object> {
    private final ValueActivity activity;

    SubscribeAction(ValueActivity activity, Continuation<? super Unit> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        activity.setBtton();
        return Unit.INSTANCE;
    }
}
