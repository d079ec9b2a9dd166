/*
 * Shows the feedback result screen. Its one button gets a ResultClickListener with code 1, while
 * SmartActivity uses the same listener class with code 0.
 */
package com.valtavo.ultra.link.ui.setting

import android.view.View
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity

class FeedbackResultActivity : BaseActivity() {
    override fun initListeners() {

    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_feedback_result
    }


    override fun initViews() = Unit



    override fun initData() {
        findViewById<View>(R.id.feedback_result_bt).setOnClickListener(ResultClickListener(this,1))
    }
}
