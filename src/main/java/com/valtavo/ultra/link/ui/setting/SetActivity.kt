/*
 * Builds the settings menu. initViews looks up eight clickable entries plus the menu label, and
 * initData gives every entry a SettingClickListener holding this activity and a distinct code from
 * 0 to 7. Which action an entry triggers depends only on that code, so initData must run after
 * initViews has set the lateinit fields.
 */
package com.valtavo.ultra.link.ui.setting

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.widght.UltraButton

class SetActivity : BaseActivity() {
    private lateinit var addVipButton: LinearLayout

    private lateinit var helpButton: LinearLayout
    private lateinit var privacyButton: LinearLayout
    private lateinit var termButton: LinearLayout

    private lateinit var shareButton: UltraButton
    private lateinit var rateButton: UltraButton


    private lateinit var smartButton: LinearLayout
    private lateinit var filterButton: LinearLayout

    override fun initListeners() {


    }
    override fun getLayoutId(): Int? {
        return R.layout.activity_set
    }
    override fun initViews() {
        val vipMenu = findViewById<TextView>(R.id.vip_menu)
       // When u3_2.b is true, the label set by the layout is replaced in code with "Subscription
       // Management". Otherwise the layout's text stays.
       if(u3_2.b){ vipMenu.text ="Subscription Management"}
        addVipButton = findViewById(R.id.add_value_bt)
        helpButton = findViewById(R.id.help_bt)
        privacyButton = findViewById(R.id.privacy_bt)
        termButton = findViewById(R.id.term_bt)
        shareButton = findViewById(R.id.share)
        rateButton = findViewById(R.id.rate)
        smartButton = findViewById(R.id.ll_smart)
        filterButton = findViewById(R.id.ll_filter)
    }
    override fun initData() {
        // Codes are assigned in this order: help 0, privacy 1, terms 2, smart 3, filter 4, add
        // value 5, share 6 and rate 7. They do not follow screen order, so swapping two numbers
        // swaps what those two entries do.
        helpButton.setOnClickListener(SettingClickListener(this,0))
        privacyButton.setOnClickListener(SettingClickListener(this,1))
        termButton.setOnClickListener(SettingClickListener(this,2))
        smartButton.setOnClickListener(SettingClickListener(this,3))
        filterButton.setOnClickListener(SettingClickListener(this,4))
        addVipButton.setOnClickListener(SettingClickListener(this,5))
        shareButton.setOnClickListener(SettingClickListener(this,6))
        rateButton.setOnClickListener(SettingClickListener(this,7))
    }

}
