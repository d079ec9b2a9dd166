package com.valtavo.ultra.link.ui

import android.view.View
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity

/**
 * Shown when no server could be connected; retry refreshes the servers and goes back to pick one.
 */
class FailActivity : BaseActivity() {

    override fun getLayoutId(): Int? {
        return R.layout.activity_fail
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun initListeners() {
        findViewById<View>(R.id.btn_retry).setOnClickListener(ActivityClickListener(this, 0))
    }
}
