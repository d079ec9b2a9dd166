/*
 * Shows the subscription screen, filling the subscribe button with a monthly price from
 * BillingUtils and starting the purchase flow from the cached product details. If no price is
 * available at setup, it queries product details in a coroutine and fills the button only once a
 * price appears. On each resume it closes itself when u3_2.b is true.
 */
package com.valtavo.ultra.link.ui.setting

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.util.BillingUtils
import com.valtavo.ultra.link.widght.UltraButton
import kotlinx.coroutines.launch

class ValueActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_vip
    }

    /**
     * 返回后校验是否已经生效
     */
    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so the check repeats each time a screen placed
        // on top of it closes.
        if (u3_2.b) {
            finish()
            return
        }
    }

    override fun initViews() {
        // 服务条约
        findViewById<View>(R.id.terms_service_des).setOnClickListener(ValueClickListener(this, 1))
        // 隐私政策
        findViewById<View>(R.id.privacy_des).setOnClickListener(ValueClickListener(this, 2))
        // 订阅按钮
        val button = findViewById<UltraButton>(R.id.value_add_bt)
        // 订阅介绍初始化
        val productDetails: ProductDetails? = BillingUtils.productDetails
        // The price is null when either the cached product details or the formatted price is null.
        // Both cases take the query path below.
        val productPrice = productDetails?.let { BillingUtils.getFormattedPrice2(it) }
        if (productPrice != null) {
            setupButton(button, productPrice)
        } else {
            // The coroutine is tied to the activity's lifecycle and is cancelled if the screen is
            // destroyed first. If the price is still null after the query, the button is left
            // untouched.
            lifecycleScope.launch {
                BillingUtils.queryProductDetails()
                val productDetails: ProductDetails? = BillingUtils.productDetails
                val productPrice = productDetails?.let { BillingUtils.getFormattedPrice2(it) }
                if (productPrice != null) {
                    setupButton(button, productPrice)
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initListeners() {

    }


    fun setupButton(button: UltraButton, productPrice: String) {
        button.visibility = View.VISIBLE
        // For a formatted price string P, the label becomes "P/month".
        button.text = "$productPrice/month"
        button.setOnClickListener(ValueClickListener(this, DEFAULT_INDEX))
    }

    // 发起订阅购买流程
    fun setBtton() {
        lifecycleScope.launch {
            val productDetails: ProductDetails? = BillingUtils.productDetails
            // If no product details are cached when this runs, nothing happens and no purchase
            // flow is launched.
            if (productDetails != null) {
                val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .apply {
                        if (productDetails.subscriptionOfferDetails != null) {
                            // Only the first offer's token is used. When there is no offer list,
                            // the params are built without a token.
                            val offerToken = productDetails.subscriptionOfferDetails!![0]?.offerToken
                            if (offerToken != null) {
                                setOfferToken(offerToken)
                            }
                        }
                    }
                    .build()

                val build = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
                BillingUtils.billingClient
                    .launchBillingFlow(this@ValueActivity, build)
            }
        }
    }

}
