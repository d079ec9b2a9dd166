/*
 * Reacts to the install referrer connection. On a successful setup it starts a background
 * coroutine that runs ReferrerReportAction with the same client. Any other response code, and a
 * disconnection, does nothing.
 */
package com.valtavo.ultra.link.base;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;

    public ReferrerListener(InstallReferrerClient installReferrerClient) {
        this.client = installReferrerClient;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // Only OK continues; every other response code returns at once, with no retry here.
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            return;
        }
        // A new IO-dispatcher scope is made for each call and not kept, so the launched job cannot
        // be cancelled from this class.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReferrerReportAction(this.client, null));
    }
}
