/*
 * Runs a product-details query against the shared billing client when the object is invoked,
 * building the stored params on each call.
 */
package com.valtavo.ultra.link.util

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal class ProductDetailsResultLambda(
    private val params: QueryProductDetailsParams.Builder
) {

    suspend operator fun invoke(): Any? {
        return BillingUtils.billingClient.queryProductDetails(params.build())
    }
}
