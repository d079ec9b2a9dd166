package com.valtavo.ultra.link.ui.setting

import android.view.View
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity

class FeedbackActivity : BaseActivity() {
    private lateinit var speedView: View
    private lateinit var networkView: View
    private lateinit var pingView: View
    private lateinit var elseView: View

    private lateinit var submitView: View
    override fun initListeners() {

    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_feedback
    }


    override fun initViews() {
        speedView = findViewById(R.id.speed_fb)
        networkView = findViewById(R.id.network_fb)
        pingView = findViewById(R.id.ping_fb)
        elseView = findViewById(R.id.else_fb)
        submitView = findViewById(R.id.submit)
    }

    override fun initData() {
        // initViews must have run first, since these lateinit views are read here. Submit is index
        // 0 and the options are 1 to 4; the listener tells clicks apart only by this number.
        submitView.setOnClickListener(FeedbackOptionListener(this,0))
        speedView.setOnClickListener(FeedbackOptionListener(this,1))
        networkView.setOnClickListener(FeedbackOptionListener(this,2))
        pingView.setOnClickListener(FeedbackOptionListener(this,3))
        elseView.setOnClickListener(FeedbackOptionListener(this,4))
    }

}
