/*
 * Initialises the app at startup, mostly only in the main process: logging, remote config,
 * attribution, API registration, install referrer, server list, country tagging, billing, VPN
 * state tracking and ads. On API 26 and above, a notification channel is created in every process.
 * The companion object holds the running instance and a vpnConnected flag that adPaidCallback
 * reads. That flag is seeded in onCreate and then kept in step by updateState through
 * UltraVpnStatus callbacks.
 */
package com.valtavo.ultra.link.base

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import com.android.installreferrer.api.InstallReferrerClient
import com.welreren.stroke.core.ConnectionStatus
import com.welreren.stroke.core.UltraVpnStatus
import com.google.android.gms.internal.ads.tu
import com.google.android.gms.internal.measurement.u3_2
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.data.HomeStatus
import com.valtavo.ultra.link.data.StatusLiveData
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.repository.ServerRepository
import com.valtavo.ultra.link.util.BillingConnectionListener
import com.valtavo.ultra.link.util.BillingUtils
import com.valtavo.ultra.link.util.JsonUtils
import com.valtavo.ultra.link.util.SysUtil
import analytics.FirebaseAnalyticsHolder
import appcontext.AppContextHolder
import logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Locale

class UltraApplication : Application(), UltraVpnStatus.StateListener {

    companion object {
        /**
         * Assigned only in the main process, so reading it in another process, or before onCreate
         * runs, throws UninitializedPropertyAccessException.
         */
        lateinit var currentInstance: UltraApplication
        var vpnConnected: Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        // On API 28 and above, the process name comes straight from Application.getProcessName.
        // Older versions match this pid against the running processes, and a null list counts as
        // not the main process.
        val isMainProcess =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                "com.freevpn.secure.allconnected.ultralink" == Application.getProcessName()
            } else {
                val processId = android.os.Process.myPid()

                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    .runningAppProcesses?.any {
                        processId == it.pid && it.processName == "com.freevpn.secure.allconnected.ultralink"
                    } ?: false
            }
        // SDKs are set up only in the app's main process
        if (isMainProcess) {
            AppLog.forest.trees.add(LogcatTree())
            currentInstance = this
            val remoteConfigApplier = RemoteConfigApplier()
            remoteConfigApplier.setInitAF(1.0)
            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings { }
            remoteConfig.setConfigSettingsAsync(configSettings)
                .addOnCompleteListener(RemoteConfigListener(remoteConfig, remoteConfigApplier, 0))
            // Steps run in order. The client token is read first, so the ad id can be initialised
            // with it before attribution is collected.
            CoroutineScope(Dispatchers.IO).launch {
                val customerId = DataStoreProvider.clientTokenFlow.first()
                SysUtil.initAdId(customerId, this@UltraApplication)
                // collect suspends until attributionFlow completes, so none of the three child
                // launches below starts before then.
                SysUtil.attributionFlow().collect(DataStoreWriter.INSTANCE)
                launch {
                    ApiServer.init(this@UltraApplication)
                    ApiServer.register()
                    val referrerClient = InstallReferrerClient.newBuilder(this@UltraApplication).build()
                    referrerClient.startConnection(ReferrerListener(referrerClient))
                }
                launch { ServerRepository.initServers(this@UltraApplication) }
                launch {
                    var countryIso = ""
                    // If the telephony lookup throws or yields no country iso, countryIso stays
                    // empty, and the empty value is still set as the user property.
                    try {
                        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        telephonyManager.networkCountryIso?.uppercase(Locale.getDefault())?.let { countryIso = it }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    FirebaseAnalyticsHolder.getAnalytics().setUserProperty("CountryIso", countryIso)
                }
            }
            u3_2.b = false
            BillingUtils.billingClient.startConnection(BillingConnectionListener())
            // The current VPN state is read before the listener is registered, so vpnConnected is
            // correct even if no state change ever arrives.
            vpnConnected = UltraVpnStatus.isVPNActive()
            UltraVpnStatus.addStateListener(this)
            FirstLaunchTimeCalculator.getFirstLaunchTime(AppContextHolder.getContext())
            JsonUtils.toJson(AdPositions.positions)
            AdUtil.init(this, AdEventHandler(this))
            ReOpenManager.init(this)
        }
        // Outside the isMainProcess check, so this runs in every process. Notification channels
        // require API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            tu.m()
            val channel = tu.b()
            tu.o(channel)
            tu.A(channel)
            manager.createNotificationChannel(channel)
        }
    }

    override fun updateState(
        state: String?,
        netState: String?,
        resId: Int,
        type: ConnectionStatus?,
        intent: Intent?
    ) {
        AppLog.forest.explicitTag.set("updateState")
        AppLog.forest.i("$state __ $netState __ ${getString(resId)}")
        // Exact matches on CONNECTED and DISCONNECTED are checked first. Any other state
        // containing ERROR or FAILED becomes ERROR, and any remaining state, including null,
        // leaves both vpnConnected and the posted status unchanged. postValue is used because it
        // may be called from any thread.
        if (state == "CONNECTED") {
            vpnConnected = true
            StatusLiveData.getInstance().postValue(HomeStatus.CONNECTED)
        } else if (state == "DISCONNECTED") {
            vpnConnected = false
            StatusLiveData.getInstance().postValue(HomeStatus.DISCONNECTED)
        } else if (state?.contains("ERROR") == true) {
            vpnConnected = false
            StatusLiveData.getInstance().postValue(HomeStatus.ERROR)
        } else if (state?.contains("FAILED") == true) {
            vpnConnected = false
            StatusLiveData.getInstance().postValue(HomeStatus.ERROR)
        }
    }

    override fun setConnectedVPN(uuid: String?) {
    }
}
