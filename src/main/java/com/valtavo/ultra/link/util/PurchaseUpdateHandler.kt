/*
 * Takes a billing purchase update and hands each purchase to BillingUtils.handlePurchase on a
 * background coroutine.
 */
package com.valtavo.ultra.link.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 处理购买更新的回调类
 */
class PurchaseUpdateHandler {
    fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Non-OK codes and null or empty lists are ignored.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.isNotEmpty()) {
            purchases.forEach {
                // Each purchase gets its own unawaited coroutine, so the order in which purchases
                // are handled is not fixed.
                GlobalScope.launch(Dispatchers.IO) {
                    BillingUtils.handlePurchase(it)
                }
            }
        }
    }
}
