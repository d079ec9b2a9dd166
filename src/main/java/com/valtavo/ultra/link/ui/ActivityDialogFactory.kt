/*
 * Builds a dialog, or runs a side effect, for an activity chosen by integer action. Action 0 and
 * any unlisted action return a RateDialog with a transparent window for SuccessActivity or
 * DisconnectActivity. Action 1 returns an AdTimeDialog that calls the success screen's
 * closeListener on dismiss, and action 2 shows the add-time ad and returns Unit. A mismatched
 * activity throws ClassCastException.
 */
package com.valtavo.ultra.link.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.dialog.AdTimeDialog
import com.valtavo.ultra.link.dialog.RateDialog

class ActivityDialogFactory(private val activity: BaseActivity, private val action: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {// rateDialog
                val success = activity as SuccessActivity
                val dialog = RateDialog(success)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog
            }
            1 -> {// addTimeDialog
                val success = activity as SuccessActivity
                val dialog = AdTimeDialog()
                dialog.dismissAction = success.closeListener
                dialog
            }
            2 -> {// showAddTimeAd
                val success = activity as SuccessActivity
                // isReady blocks a second ad request while one is outstanding; ActivityCallback
                // with action 3, which falls into its else branch, clears it when the result
                // arrives.
                if (!success.isReady) {
                    success.isReady = true
                    BaseActivity.showAd(
                        success, "addTime",
                        next = ActivityCallback(success, 3)
                    )
                }
                Unit
            }
            else -> {// rateDialog
                val disconnect = activity as DisconnectActivity
                val dialog = RateDialog(disconnect)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog
            }
        }
    }
}
