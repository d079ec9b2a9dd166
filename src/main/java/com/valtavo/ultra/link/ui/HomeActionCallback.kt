/*
 * Routes home-screen events to HomeActivity by integer action: VPN status changes, stop requests,
 * add-time ad results, opening the server list, connection failure, connect clicks and the
 * connected transition. The activity flags connectPending, reconnecting, stopRequested and
 * serverRequested, plus the shared HomeActivity.isConnecting and the ConnectionViewModel
 * countdown, carry state between branches, so one branch often clears a flag that another set. For
 * example, ERROR sets stopRequested, so a later DISCONNECTED only clears it instead of opening
 * DisconnectActivity, unless reconnecting is set.
 */
package com.valtavo.ultra.link.ui

import android.content.Intent
import android.os.RemoteException
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.internal.measurement.u3_2
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.data.HomeStatus
import com.valtavo.ultra.link.repository.ServerRepository
import com.valtavo.ultra.link.util.AnalysisUtil
import com.valtavo.ultra.link.util.SysUtil
import com.valtavo.ultra.link.vm.ConnectionViewModel
import fensatix.FensaTix
import kotlinx.coroutines.launch
import appcontext.AppContextHolder
import tracking.EventTracker

class HomeActionCallback(private val activity: HomeActivity, private val action: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {// VPN status change
                // A null or unlisted status falls to the else branch, which only shows the
                // disconnected UI.
                val status = value as HomeStatus?
                when (status) {
                    HomeStatus.CONNECTED -> {
                        // connectPending makes the logging and navigation below run once per
                        // connect attempt; it is cleared before toSuccess, so repeated CONNECTED
                        // values do nothing.
                        if (activity.connectPending) {
                            // The connect time is kept in SysUtil.timestamp and also persisted
                            // under "countRecord".
                            SysUtil.timestamp = System.currentTimeMillis()
                            activity.preferences.edit()
                                .putLong("countRecord", SysUtil.timestamp).apply()
                            AnalysisUtil.logEventAndNet(
                                "vpn_success", mapOf(
                                    "info" to ServerRepository.source,
                                    "code" to activity.countryCode
                                )
                            )
                            // The AppsFlyer event is sent only after SysUtil.adIdFetched is set.
                            if (SysUtil.adIdFetched) {
                                AppsFlyerLib.getInstance().logEvent(
                                    activity,
                                    "af_add_to_cart",
                                    mapOf("af_country" to activity.countryCode)
                                )
                            }
                            // the tracker is skipped once it is marked as crashing
                            val tracker = EventTracker(AppContextHolder.getApplication(), null)
                            if (!FensaTix.isTracked(tracker)) {
                                // Any Throwable from track is caught and recorded, so a tracking
                                // failure cannot stop the toSuccess navigation below.
                                try {
                                    tracker.track(null, "success")
                                } catch (e: Throwable) {
                                    FensaTix.recordCrash(tracker, e)
                                }
                            }
                            activity.connectPending = false
                            activity.lifecycleScope.launch {
                                activity.toSuccess()
                            }
                        }
                    }

                    HomeStatus.DISCONNECTED -> {
                        // Every disconnect cancels the countdown job and drops the reference, so
                        // the timer stops updating.
                        ConnectionViewModel.countdownJob?.cancel()
                        ConnectionViewModel.countdownJob = null
                        // Order matters: reconnecting wins over stopRequested and connects again
                        // at once. Only a plain disconnect logs, resets the connecting state and
                        // opens DisconnectActivity.
                        if (activity.reconnecting) {
                            activity.connect()
                        } else if (activity.stopRequested) {
                            activity.stopRequested = false
                        } else {
                            AnalysisUtil.logEventAndNet("stop_vpn_success", null)
                            HomeActivity.isConnecting = false
                            activity.reconnecting = false
                            activity.rotateAnimation.cancel()
                            activity.showDisconnected()
                            activity.startActivity(
                                Intent(
                                    activity,
                                    DisconnectActivity::class.java
                                )
                            )
                        }
                    }

                    HomeStatus.ERROR -> {
                        // Set before stopping, so the DISCONNECTED branch treats the next
                        // disconnect as requested and does not open DisconnectActivity.
                        activity.stopRequested = true
                        try {
                            // vpnService is null while the service is unbound, and then the stop
                            // call is skipped.
                            activity.vpnService?.stopVPN(false)
                        } catch (e: RemoteException) {
                            // The RemoteException goes to u3_2.c() and is not rethrown, so the
                            // error is still logged and a new server list is still requested.
                            u3_2.c().a("error_stop_vpn")
                            u3_2.c().b(e)
                        }
                        AnalysisUtil.logEventAndNet("vpn_error", null)
                        activity.requestServerList()
                    }

                    else -> {
                        activity.showDisconnected()
                    }
                }
            }

            1 -> {// stop the VPN
                value as Boolean
                // The Boolean is only cast; stopVpn runs in lifecycleScope regardless of its
                // value.
                activity.lifecycleScope.launch {
                    activity.stopVpn()
                }
            }

            2 -> {// add-time ad result
                value as Boolean
                // Actions 2, 3 and 4 all clear serverRequested, whatever the outcome.
                activity.serverRequested = false
                // Same rule as the add-time branch in ActivityCallback: time is granted unless
                // value is false, u3_2.b is unset and AdUtil.canShow("addTime") is true.
                if (!value && !u3_2.b) {
                    if (!AdUtil.canShow("addTime")) {
                        ConnectionViewModel.grantAddTime()
                        activity.showAddSuccessDialog("+ 30 mins")
                    }
                } else {
                    ConnectionViewModel.grantAddTime()
                    activity.showAddSuccessDialog("+ 30 mins")
                }
            }

            3 -> {// open the server list
                value as Boolean
                activity.serverRequested = false
                // If serverLauncher is null, nothing opens, but serverRequested is still cleared.
                activity.serverLauncher?.launch(Intent(activity, RouteActivity::class.java))
            }

            4 -> {// connection failed
                value as Boolean
                activity.serverRequested = false
                // Resets the reconnect flag, the spinner and isConnecting before opening
                // FailActivity, so the home screen is idle and shows disconnected.
                activity.reconnecting = false
                activity.rotateAnimation.cancel()
                HomeActivity.isConnecting = false
                activity.showDisconnected()
                activity.settingsLauncher?.launch(Intent(activity, FailActivity::class.java))
            }

            5 -> {// connect button click
                // isConnecting blocks a second connect while one is in progress; it is cleared on
                // plain disconnect, failure and the connected transition.
                if (!HomeActivity.isConnecting) {
                    AnalysisUtil.logEventAndNet("start_vpn", null)
                    activity.connect()
                }
            }

            else -> {// connected, open the success screen
                value as Boolean
                // value also goes to SuccessActivity as the "show" extra; only when it is true is
                // the show_success event tracked.
                if (value) {
                    val tracker = EventTracker(AppContextHolder.getApplication(), null)
                    if (!FensaTix.isTracked(tracker)) {
                        try {
                            tracker.track(null, "show_success")
                        } catch (e: Throwable) {
                            FensaTix.recordCrash(tracker, e)
                        }
                    }
                }
                // reconnecting is read before it is reset below: a reconnect caches the
                // "reConnect" ad, and a first connect caches the "connect" ad.
                val positionKey = if (activity.reconnecting) {
                    "reConnect"
                } else {
                    "connect"
                }
                BaseActivity.cacheAd(positionKey)
                activity.dismissDialog()
                activity.rotateAnimation.cancel()
                HomeActivity.isConnecting = false
                activity.reconnecting = false
                activity.showConnected()
                val intent = Intent(activity, SuccessActivity::class.java)
                intent.putExtra("show", value)
                activity.loginLauncher?.launch(intent)
            }
        }
    }
}
