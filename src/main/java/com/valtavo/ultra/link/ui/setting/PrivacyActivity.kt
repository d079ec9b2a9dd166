/*
 * Shows the privacy screen. The activity only supplies its layout id, and its three setup hooks
 * are empty.
 */
package com.valtavo.ultra.link.ui.setting

import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity

class PrivacyActivity : BaseActivity() {
    override fun initListeners() {

    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_privacy
    }


    override fun initViews() {
    }

    override fun initData() {

    }

}
