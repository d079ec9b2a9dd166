/*
 * Reacts to activity results for HomeActivity, with caseIndex picking one of four reactions. Case
 * 0 follows the VPN permission request: on OK it connects the service, otherwise it resets the
 * connecting state and offers the VPN dialog. Case 1 opens SuccessActivity on OK and always shows
 * the home native ad. Case 2 switches servers on OK, and every other index opens RouteActivity
 * through serverLauncher on OK.
 */
package com.valtavo.ultra.link.ui

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.link.base.UltraApplication
import com.valtavo.ultra.link.util.AnalysisUtil
import kotlinx.coroutines.launch

class HomeResultHandler(
    private val activity: HomeActivity,
    private val caseIndex: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    AnalysisUtil.logEventAndNet("vpn_agree", null)
                    activity.connectService()
                } else {
                    AnalysisUtil.logEventAndNet("vpn_dialog_show", null)
                    activity.run {
                        // When permission is refused, the connecting animation, the static
                        // isConnecting flag and the screen are all reset before the dialog
                        // appears.
                        rotateAnimation.cancel()
                        HomeActivity.isConnecting = false
                        showDisconnected()
                        // The isAdded check keeps the same dialog fragment from being shown a
                        // second time.
                        if (!vpnDialog.value.isAdded) vpnDialog.value.show(
                            supportFragmentManager,
                            "vpn"
                        )
                    }
                }
            }

            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.apply {
                        lifecycleScope.launch {
                            // With show set to true, SuccessActivity clears resultPending, so its
                            // finish sends no RESULT_OK back.
                            startActivity(
                                Intent(
                                    this@apply,
                                    SuccessActivity::class.java
                                ).apply { putExtra("show", true) })
                        }
                    }
                }
                // The native ad is requested whatever the result code was.
                activity.showNativeAd("nativeHome") {}
            }

            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    with(activity) {
                        showConnecting()
                        reconnecting = true
                        // When a VPN is already up, it is stopped instead, with reconnecting set
                        // just above; when none is up, connect runs at once.
                        if (UltraApplication.vpnConnected) {
                            AnalysisUtil.logEventAndNet("switch_vpn", null)
                            try {
                                vpnService?.stopVPN(false)
                            } catch (e: RemoteException) {
                                // A RemoteException from stopVPN is caught and not rethrown; the
                                // string switch_vpn_stop and then the exception are passed to
                                // u3_2.c().
                                u3_2.c().a("switch_vpn_stop")
                                u3_2.c().b(e)
                            }
                        } else {
                            connect()
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.apply {
                        // serverLauncher is nullable, so nothing is launched while it is null.
                        serverLauncher?.launch(Intent(this, RouteActivity::class.java))
                    }
                }
            }
        }
    }
}
