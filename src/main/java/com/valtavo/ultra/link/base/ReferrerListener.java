package com.valtavo.ultra.link.base;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.j0_2;

public final class ReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;

    public ReferrerListener(InstallReferrerClient installReferrerClient) {
        this.client = installReferrerClient;
    }

    /**
     * No reconnect is attempted when the service disconnects.
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int i) {
        // 0 is InstallReferrerResponse.OK
        if (i != 0) {
            return;
        }
        o5.e dispatcher = j0_2.a;
        b0_2.r(b0_2.b(o5.d.a), null, null, new UltraApplication$referrer$1$onInstallReferrerSetupFinished$1(this.client, null), 3);
    }
}
