/*
 * A disconnect screen whose rate button click goes to ActivityClickListener with action 1.
 * ActivityDialogFactory with code 4 creates the rate dialog lazily, on first use.
 */
package com.valtavo.ultra.link.ui

import android.view.View
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity

/**
 * Shown after the user disconnected; offers the rate dialog.
 */
class DisconnectActivity : BaseActivity() {
    @JvmField val rateDialog = lazy(ActivityDialogFactory(this, 4))

    override fun getLayoutId(): Int? {
        return R.layout.activity_disconnect
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun initListeners() {
        findViewById<View>(R.id.btn_rate).setOnClickListener(ActivityClickListener(this, 1))
    }
}
