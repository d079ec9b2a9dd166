/*
 * A coroutine body that, when invoked, runs referrerInstallFinished with the stored referrer
 * client and the continuation of the current call. It returns whatever that suspend call returns.
 */
package com.valtavo.ultra.link.base;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine launched once the referrer service is set up: reads and reports the referrer.
 */
final class ReferrerReportAction
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final InstallReferrerClient client;

    /**
     * The continuation argument is not kept; invoke uses the one it is called with.
     */
    ReferrerReportAction(InstallReferrerClient client, Continuation<?> continuation) {
        this.client = client;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ReferrerInstallFinishedKt.referrerInstallFinished(client, continuation);
    }
}
