/*
 * Robolectric tests of the subscription screen against the billing client held by BillingUtils,
 * which the tests drive with approveNextPurchase and clear with refundAll. openVip returns only
 * after the purchase button shows a monthly price, so the product details have arrived before any
 * click. The billing client and u3_2.b are static, and both are reset after every test so that a
 * purchase made in one test cannot make the next one start as VIP.
 */
package com.valtavo.ultra.link.ui.setting

import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.util.BillingUtils
import com.valtavo.ultra.link.waitFor
import com.valtavo.ultra.link.widght.UltraButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipTest {
    /**
     * The "config" preferences hold the isVip flag that the purchase sets.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        BillingUtils.billingClient.refundAll()
        u3_2.b = false
    }

    private fun openVip() = Robolectric.buildActivity(ValueActivity::class.java).setup().also { controller ->
        waitFor { controller.get().findViewById<UltraButton>(R.id.value_add_bt).text.endsWith("/month") }
    }

    @Test
    fun showsTheCatalogPriceAndAnUnpaidTapChangesNothing() {
        val activity = openVip().get()
        val button = activity.findViewById<UltraButton>(R.id.value_add_bt)
        assertEquals("$4.99/month", button.text.toString())
        button.performClick()
        // An event that must not happen cannot be waited for, so the main looper is drained five
        // times with 50 ms pauses to give any billing callback time to arrive before the negative
        // checks.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertFalse(u3_2.b)
        assertFalse(prefs.getBoolean("isVip", false))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aDeliveredPurchaseIsAcknowledgedAndSetsVip() {
        val controller = openVip()
        // Makes the next purchase flow succeed, so the click below delivers a purchase.
        BillingUtils.billingClient.approveNextPurchase()
        controller.get().findViewById<UltraButton>(R.id.value_add_bt).performClick()
        // the flag is set before the preference, so waiting for the preference covers both
        waitFor { prefs.getBoolean("isVip", false) }
        assertTrue(u3_2.b)
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        var acknowledged = false
        // The assertion on the next line needs this callback to have run before
        // queryPurchasesAsync returns.
        BillingUtils.billingClient.queryPurchasesAsync(params) { _, purchases -> acknowledged = purchases.single().isAcknowledged }
        assertTrue(acknowledged)
        // back on the screen after the flow, a VIP closes it
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
        // the settings row now manages the subscription, and ads are skipped
        val settings = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        assertEquals("Subscription Management", settings.findViewById<TextView>(R.id.vip_menu).text.toString())
        var adShown: Boolean? = null
        // Ads are skipped for a VIP: showAd calls next with false.
        BaseActivity.showAd(settings, "connect", next = { adShown = it })
        assertEquals(false, adShown)
    }
}
