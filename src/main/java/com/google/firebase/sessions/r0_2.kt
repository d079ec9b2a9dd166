package com.google.firebase.sessions

import androidx.appcompat.widget.AppCompatImageView
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.ui.setting.SmartActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * SmartActivity's smartFlow collector: keeps smartEnabled and shows the on or off image.
 */
class r0_2(private val activity: SmartActivity, private val id: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.smartEnabled = value
        activity.findViewById<AppCompatImageView>(R.id.btn_image)
            .setImageResource(if (value) R.drawable.smart_on else R.drawable.smart_off)
    }
}
