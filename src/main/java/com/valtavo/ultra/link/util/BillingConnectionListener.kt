/*
 * Reacts to billing connection events: a successful setup starts the product and subscription
 * queries, and a disconnection tries to reconnect.
 */
package com.valtavo.ultra.link.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

import com.google.android.gms.internal.measurement.u3_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BillingConnectionListener() : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any other response code does nothing here, so no queries run and no retry is made.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // 连接设置成功
            GlobalScope.launch(Dispatchers.IO) {
                // Both queries run on one IO coroutine, queryProductDetails before querySub, and only
                // after a successful setup.
                BillingUtils.queryProductDetails()
                BillingUtils.querySub()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // 尝试重新连接
        try {
            // Reusing this listener means a later successful setup runs the queries again; a
            // thrown exception is passed to u3_2 and not rethrown.
            BillingUtils.billingClient.startConnection(this)
        } catch (e: Exception) {
            // 上报异常
            u3_2.c().b(e)
        }
    }
}
