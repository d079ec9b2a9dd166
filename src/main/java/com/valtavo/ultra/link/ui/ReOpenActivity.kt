/*
 * Handles a reopen of the app. It finishes at once unless a "hot_open" ad may be shown, and in
 * that case the ad's callback closes the activity.
 */
package com.valtavo.ultra.link.ui

import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity

class ReOpenActivity : BaseActivity() {

    override fun getLayoutId(): Int? {
        return R.layout.activity_launch
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun initListeners() {
        if (u3_2.b) {
            finish()
            return
        }
        if (HomeActivity.isConnecting) {
            finish()
            return
        }
        // Skips a new ad while AdUtil reports one already showing.
        if (!AdUtil.showing) {
            if (AdUtil.canShow("hot_open")) {
                showAd(this, "hot_open", 3000L, {
                    finish()
                })
                return
            }
        }
        finish()
    }
}
