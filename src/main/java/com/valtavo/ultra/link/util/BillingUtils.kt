/*
 * Wraps one subscription product in the Play Billing client. querySub re-handles the subscriptions
 * the account already owns, and queryProductDetails caches the product's details. handlePurchase
 * acknowledges a bought item, then records VIP in u3_2.b and in the config preferences. The client
 * is built on first use, with PurchaseUpdateHandler receiving purchase updates, and queries need
 * it connected.
 */
package com.valtavo.ultra.link.util

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.link.base.UltraApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BillingUtils {
    const val SUB_ID = "vip_month"

    /**
     * Built on first access from the running application instance.
     */
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(UltraApplication.currentInstance)
            .setListener(PurchaseUpdateHandler()::handlePurchases)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Stays null until queryProductDetails gets an OK answer with at least one product. An empty
     * list keeps the previous value.
     */
    var productDetails: ProductDetails? = null

    /**
     * Subscriptions already bought are handled again, so a VIP bought earlier is restored.
     */
    fun querySub() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Each purchase is handled in its own IO coroutine, so acknowledgements run
                // concurrently. A result that is not OK handles nothing.
                purchases.forEach { GlobalScope.launch(Dispatchers.IO) { handlePurchase(it) } }
            }
        }
    }

    suspend fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(SUB_ID)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product))
        val result = withContext(Dispatchers.IO) { ProductDetailsResultLambda(params)() } as ProductDetailsResult
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            result.productDetailsList?.firstOrNull()?.let { productDetails = it }
        }
    }

    /**
     * The first pricing phase of the first offer, e.g. "$4.99"; null when the product has none.
     */
    fun getFormattedPrice2(details: ProductDetails): String? {
        // When a trial offer is listed first, this returns the price of the trial phase rather
        // than the recurring price.
        return details.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    }

    /**
     * Only a purchased (not pending) item grants VIP, and only once it is acknowledged.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified states return here without granting anything.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            val result = withContext(Dispatchers.IO) { AckPurchaseResultLambda(params)() } as BillingResult
            // A failed acknowledgement returns before VIP is set, so the next querySub tries this
            // purchase again.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        }
        // A purchase that is already acknowledged comes straight here, so each querySub restores
        // VIP.
        u3_2.b = true
        UltraApplication.currentInstance.getSharedPreferences("config", Context.MODE_PRIVATE)
            .edit().putBoolean("isVip", true).apply()
    }
}
