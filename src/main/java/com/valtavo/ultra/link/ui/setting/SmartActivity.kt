/*
 * Shows the smart setting screen with one image button. A coroutine collects
 * DataStoreProvider.smartFlow for as long as the activity's lifecycle lasts, and the button gets a
 * ResultClickListener with code 0.
 */
package com.valtavo.ultra.link.ui.setting

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.google.firebase.sessions.r0_2
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.datastore.DataStoreProvider
import kotlinx.coroutines.launch

class SmartActivity : BaseActivity() {
    /**
     * Starts as true before any value is collected. It is public because toggleSmartEnabled reads
     * it.
     */
    var smartEnabled = true
    private lateinit var imageView: AppCompatImageView
    override fun initListeners() {
        // launch coroutine to collect the smart flow
        lifecycleScope.launch {
            // The collection is tied to lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            DataStoreProvider.smartFlow.collect(r0_2(this@SmartActivity, 4))
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_smart
    }
    override fun initViews() {

        imageView = findViewById(R.id.btn_image)
    }

    override fun initData() {

        imageView.setOnClickListener(ResultClickListener(this,0))
    }

}
