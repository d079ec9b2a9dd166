/*
 * Acknowledges a purchase through the shared BillingUtils client when invoked, building the stored
 * params on each call and returning the result untyped as Any?.
 */
package com.valtavo.ultra.link.util

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase

internal class AckPurchaseResultLambda(
    private val acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder
) {

    suspend operator fun invoke(): Any? {
        return BillingUtils.billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
    }
}
