/*
 * Builds HomeActivity's lazily created objects and deferred actions, choosing by caseIndex: 0
 * returns the private preferences named spv, 1 a non-cancelable NotableDialog, 2 a non-cancelable
 * VpnDialog, and 3 or any other index performs an action and returns Unit.
 */
package com.valtavo.ultra.link.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.valtavo.ultra.link.dialog.NotableDialog
import com.valtavo.ultra.link.dialog.VpnDialog
import com.valtavo.ultra.link.util.AnalysisUtil

class HomeLazyProvider(private val activity: HomeActivity, private val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                return activity.getSharedPreferences("spv", Context.MODE_PRIVATE)
            }

            1 -> {
                return NotableDialog(activity).apply {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setCancelable(false)
                    setOnDismissListener {
                        // Once the dialog is dismissed, the activity's dismissing flag is cleared.
                        activity.dismissing = false
                    }
                }
            }

            2 -> {
                return VpnDialog().apply {
                    setCancelable(false)
                    // OK builds a new provider with index 3 and invokes it at once, so pressing OK
                    // logs vpn_dialog_ok and calls connect on the same activity.
                    okAction = { HomeLazyProvider(this@HomeLazyProvider.activity, 3)() }
                    cancelAction = {}
                }
            }

            3 -> {
                AnalysisUtil.logEventAndNet("vpn_dialog_ok", null)
                activity.connect()
                return Unit
            }

            else -> {
                // Every index outside 0 to 3, for example 4 or -1, lands here.
                AnalysisUtil.logEventAndNet("vpn_error_line", null)
                activity.requestServerList()
                return Unit
            }
        }
    }
}
