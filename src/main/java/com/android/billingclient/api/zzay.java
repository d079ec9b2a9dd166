/*
 * Turns a result code and bundle delivered through a ResultReceiver into an i_2 built with the
 * i_2.a() builder. For a nonzero code, the bundle supplies the message and an error reason, and
 * the result is logged through h0_2.b under code 16.
 */
package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzil;

final class zzay extends ResultReceiver {
    protected zzay() {
        // A null Handler makes onReceiveResult run on whichever thread calls send().
        super((Handler) null);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        h builder = i_2.a();
        builder.a = resultCode;
        if (resultCode == 0) {
            builder.a();
            throw null;
        } else if (bundle == null) {
            throw null;
        }
        builder.c = com.google.android.gms.internal.play_billing.o_2.f(bundle, "BillingClient");
        int reason = bundle.getInt("INTERNAL_LOG_ERROR_REASON", 0);
        // A reason of 0, which is also the default when the key is missing, falls back to
        // BILLING_RESULT_RECEIVED_FROM_PHONESKY.
        zzie errorReason = reason != 0 ? zzie.zzb(reason) : zzie.BILLING_RESULT_RECEIVED_FROM_PHONESKY;
        i_2 result = builder.a();
        String string = bundle.getString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS");
        h0_2.b(errorReason, 16, result, string, zzil.BROADCAST_ACTION_UNSPECIFIED);
        throw null;
    }
}
