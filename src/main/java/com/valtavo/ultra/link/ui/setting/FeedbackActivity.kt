/*
 * Shows the feedback screen: it finds one submit view and four option views, then gives each a
 * FeedbackOptionListener that carries this activity and a number identifying that view.
 */
package com.valtavo.ultra.link.ui.setting

import android.view.View
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity

class FeedbackActivity : BaseActivity() {
    lateinit var speed: View
    lateinit var network: View
    lateinit var ping: View
    lateinit var fb: View

    private lateinit var submitView: View
    override fun initListeners() {

    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_feedback
    }


    override fun initViews() {
        speed = findViewById(R.id.speed_fb)
        network = findViewById(R.id.network_fb)
        ping = findViewById(R.id.ping_fb)
        fb = findViewById(R.id.else_fb)
        submitView = findViewById(R.id.submit)
    }

    override fun initData() {
        // Submit gets 0 and the speed, network, ping and other options get 1 to 4. If initViews
        // has not set these lateinit views first, reading them throws.
        submitView.setOnClickListener(FeedbackOptionListener(this,0))
        speed.setOnClickListener(FeedbackOptionListener(this,1))
        network.setOnClickListener(FeedbackOptionListener(this,2))
        ping.setOnClickListener(FeedbackOptionListener(this,3))
        fb.setOnClickListener(FeedbackOptionListener(this,4))
    }

}
