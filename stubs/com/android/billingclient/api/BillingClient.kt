// Stand-in for the Google Play Billing Library client (com.android.billingclient:billing): a local store that lists the catalog in catalog.json and answers unpaid unless a caller approves the next purchase
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.UUID

open class BillingClient internal constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Builds even with no listener and without pending purchases enabled, where the library's
         * build throws in both cases.
         */
        fun build(): BillingClient = d(listener)
    }

    private var connected = false
    private var approveNext = false
    private val owned = ArrayList<Purchase>()

    /**
     * Reports OK at once on the calling thread, where the library binds to the Play Store service
     * and answers later. onBillingServiceDisconnected is never called here.
     */
    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!connected) return listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), emptyList())
        val found = catalog().filter { p -> params.productList.any { it.productId == p.productId && it.productType == p.productType } }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val type = params.productType
        listener.onQueryPurchasesResponse(result(if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED, ""),
            owned.filter { p -> catalog().any { it.productType == type && it.productId in p.products } })
    }

    /** The flow is answered at once: unpaid (USER_CANCELED) unless [approveNextPurchase] was called. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")
        val products = params.productDetailsParamsList.map { it.productDetails.productId }
        if (products.isEmpty()) return result(BillingResponseCode.DEVELOPER_ERROR, "no product")
        if (approveNext) {
            approveNext = false
            val purchase = Purchase(products, UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED, false)
            owned += purchase
            listener?.onPurchasesUpdated(result(BillingResponseCode.OK, ""), listOf(purchase))
        } else {
            listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "unpaid"), null)
        }
        return result(BillingResponseCode.OK, "")
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = owned.firstOrNull { it.purchaseToken == params.purchaseToken }
            ?: return listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "unknown token"))
        purchase.isAcknowledged = true
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""))
    }

    /** Test hook: the next launched flow ends paid, delivering one purchase to the listener. */
    fun approveNextPurchase() {
        approveNext = true
    }

    /** Test hook: refunds every purchase, so none is owned any more. */
    fun refundAll() {
        owned.clear()
    }

    private fun result(code: Int, message: String): BillingResult {
        Log.d("BillingClient", "result $code $message")
        return BillingResult(code, message)
    }

    private class Entry(val productId: String, val type: String, val formattedPrice: String, val billingPeriod: String)

    private fun catalog(): List<ProductDetails> {
        val path = "com/android/billingclient/api/catalog.json"
        /**
         * Products come from catalog.json on the classpath or under stubs/, not from Google Play.
         * With neither file present, no product is found.
         */
        val text = javaClass.classLoader?.getResourceAsStream(path)?.reader()?.readText()
            ?: File("stubs/$path").takeIf { it.exists() }?.readText() ?: "[]"
        val entries: List<Entry> = Gson().fromJson(text, object : TypeToken<List<Entry>>() {}.type)
        return entries.map {
            val phase = ProductDetails.PricingPhase(it.formattedPrice)
            val offers = if (it.type == ProductType.SUBS)
                listOf(ProductDetails.SubscriptionOfferDetails("${it.productId}:${it.billingPeriod}", ProductDetails.PricingPhases(listOf(phase))))
            else null
            ProductDetails(it.productId, it.type, offers)
        }
    }

    companion object {
        /**
         * The context is ignored here, where the library uses it to reach the Play Store service.
         */
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
