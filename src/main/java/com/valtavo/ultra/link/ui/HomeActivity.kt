/*
 * Drives the VPN home screen. It binds to the VPN service, shows the connection state through two
 * alternate layouts, and puts an ad display in front of the disconnect and server-list actions. A
 * connect request first passes a network-country check and the system VPN consent, then a server
 * auto-pick that starts the tunnel. A 20-second timeout stops the tunnel if the app-wide connected
 * flag never turns true. The shared isConnecting flag blocks overlapping attempts until
 * onStartFailed clears it. Helper objects built from this activity and an integer selector are the
 * listeners, launcher handlers and callbacks.
 */
package com.valtavo.ultra.link.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.VpnService
import android.util.Base64
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.welreren.stroke.IOpenVPNServiceInternal
import com.welreren.stroke.core.UltraVPNService
import com.google.android.gms.internal.measurement.u3_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valtavo.ultra.ad.AdUtil
import com.valtavo.ultra.ad.view.NativeView
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.base.UltraApplication
import com.valtavo.ultra.link.data.DataBean
import com.valtavo.ultra.link.data.StatusLiveData
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.dialog.VpnDialog
import com.valtavo.ultra.link.repository.ServerRepository
import com.valtavo.ultra.link.util.AnalysisUtil
import com.valtavo.ultra.link.util.JsonUtils
import com.valtavo.ultra.link.util.SysUtil
import com.valtavo.ultra.link.vm.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : BaseActivity() {
    /**
     * Created on first use. It spins about the view's centre until showDisconnected clears it from
     * rotateView or onStartFailed cancels it.
     */
    val rotateAnimation: RotateAnimation by lazy {
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Filled in through serviceConnection after bindService in initListeners. Until then it is
     * null, and every stopVPN call uses a safe call, so nothing is stopped.
     */
    var vpnService: IOpenVPNServiceInternal? = null
    lateinit var setBtn: AppCompatImageView
    lateinit var serverBtn: AppCompatImageView
    lateinit var startVpn: FrameLayout
    lateinit var connectedLayout: View
    lateinit var defLayout: View
    lateinit var startButton: View
    lateinit var rotateView: View
    lateinit var ivShield: ImageView
    lateinit var disconnectTv: View
    lateinit var repostButton: View
    @JvmField var serverRequested: Boolean = false
    @JvmField var connectPending: Boolean = false
    var reconnecting: Boolean = false
    /**
     * Set to true by the connect timeout just before it asks the service to stop.
     */
    var stopRequested: Boolean = false
    var dismissing: Boolean = false
    lateinit var addTime: AppCompatTextView
    lateinit var addAdTime: View
    private lateinit var animator: ValueAnimator
    var homeCount: AppCompatTextView? = null

    private lateinit var nativeView: NativeView

    var countryCode = ""
    val preferences: SharedPreferences by lazy {
        getSharedPreferences("config", Context.MODE_PRIVATE)
    }

    /**
     * Evaluated at most once. A missing preference key gives null, and so does any Base64 or JSON
     * error in createBase64BeanOrNull.
     */
    private val configLazy = lazy {
        preferences.getString(SysUtil.FILE_CONFIG, null)
                ?.createBase64BeanOrNull()
    }

    val vpnDialog = lazy { HomeLazyProvider(this, 2)() as VpnDialog }
    @JvmField val notableDialog = lazy(HomeLazyProvider(this, 1))
    val sharedPrefs: SharedPreferences by lazy { HomeLazyProvider(this, 0)() as SharedPreferences }
    /**
     * All four launchers are registered while the activity is being constructed, before it starts.
     * onDestroy drops the references.
     */
    var serverLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultHandler(this, 2))
    var vpnPermissionLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultHandler(this, 0))
    var settingsLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultHandler(this, 3))
    var loginLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultHandler(this, 1))

    /**
     * Decodes with Base64.DEFAULT, builds a String in the platform default charset and parses it
     * as DataBean. Any exception on the way becomes null.
     */
    private fun String.createBase64BeanOrNull(): DataBean? = try {
        JsonUtils.gson.fromJson(String(Base64.decode(this, Base64.DEFAULT)), DataBean::class.java)
    } catch (e: Exception) {
        null
    }

    companion object {
        /**
         * Lives in the companion, so a recreated HomeActivity still sees an attempt that is in
         * progress.
         */
        @JvmField
        var isConnecting = false
    }

    val serviceConnection: ServiceConnection = VpnServiceConnection(this)

    /**
     * Resets to the idle look first, so the connecting look always starts from the same base. It
     * then swaps the shield image, hides the start button and spins rotateView.
     */
    fun showConnecting() {
        showDisconnected()
        ivShield.setImageResource(R.drawable.home_loading_cente)
        startButton.visibility = View.GONE
        rotateView.startAnimation(rotateAnimation)
    }

    /**
     * Does nothing while an attempt is already marked as connecting.
     */
    fun connect() {
        if (!isConnecting) {
            AnalysisUtil.logEvent("start_connect", mapOf("info" to ServerRepository.source))
            // Connecting is refused on networks registered in China
            try {
                val tm = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val networkCountryIso = tm.networkCountryIso
                if (networkCountryIso == "cn") {
                    AnalysisUtil.logEvent("vpn_error_cn", null)
                    runOnUiThread(StartupRunnable(this, 1))
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            showConnecting()
            // Set only after the country check passes, so a refused attempt leaves the flag false.
            isConnecting = true
            // prepare returns null when consent was already given, so connectService runs at once.
            // Otherwise the consent screen's result goes to HomeResultHandler(this, 0).
            val vpnIntent = VpnService.prepare(this)
            if (vpnIntent == null) {
                connectService()
            } else {
                vpnPermissionLauncher?.launch(vpnIntent)
            }
        }
    }

    fun connectService() {
        lifecycleScope.launch {
            // The "Direct" remote-config boolean is passed into the StartVpnAction handed to
            // autoFast, together with a second helper from HomeLazyProvider.
            val direct = FirebaseRemoteConfig.getInstance().getBoolean("Direct")
            ServerRepository.autoFast(StartVpnAction(this@HomeActivity, direct), HomeLazyProvider(this@HomeActivity, 4))
        }
    }

    /**
     * Undoes the flags connect and the start path set, so a new attempt can begin from the idle
     * screen.
     */
    fun onStartFailed() {
        connectPending = false
        isConnecting = false
        rotateAnimation.cancel()
        showDisconnected()
    }

    fun toggleConnection() {
        // Chooses the action from the application-wide vpnConnected flag, not from which layout is
        // visible.
        if (UltraApplication.vpnConnected) disconnect() else connect()
    }

    // Gives up when the VPN is not connected within 20 seconds
    fun startConnectTimeout() {
        // Runs in lifecycleScope, so the pending check is dropped if the activity is destroyed
        // before the 20 seconds pass.
        lifecycleScope.launch {
            delay(20000L)
            if (!UltraApplication.vpnConnected) {
                AnalysisUtil.logEvent("vpn_start_timeout", null)
                stopRequested = true
                try {
                    vpnService?.stopVPN(false)
                } catch (e: RemoteException) {
                    u3_2.c().b(e)
                }
                showDisconnected()
                // After a timeout the screen falls back to the "server" ad path, the same one used
                // for a manual server request.
                requestServerList()
            }
        }
    }

    fun disconnect() {
        AnalysisUtil.logEvent("stop_vpn", null)
        // showConnecting itself calls showDisconnected first, so the screen ends in the connecting
        // look. The real stop is left to the callback that runs after the "disConnect" ad.
        showDisconnected()
        showConnecting()
        BaseActivity.showAd(this, "disConnect", next = HomeActionCallback(this, 1))
    }

    fun requestServerList() {
        // Set before the ad, so the flag is already true when HomeActionCallback(this, 4) runs.
        serverRequested = true
        BaseActivity.showAd(this, "server", next = HomeActionCallback(this, 4))
    }

    fun stopVpn() {
        lifecycleScope.launch {
            // Waits 1888 ms before stopping. Being in lifecycleScope, the stop is skipped if the
            // activity is destroyed during the wait.
            delay(1888L)
            try {
                vpnService?.stopVPN(false)
            } catch (e: RemoteException) {
                u3_2.c().a("stop_vpn")
                u3_2.c().b(e)
            }
        }
    }

    fun launchSuccess() {
        lifecycleScope.launch {
            showCacheAd("connect")
        }
    }

    fun toSuccess() {
        lifecycleScope.launch {
            cacheAd("nativeSuccess")
            // The ad slot depends on the reconnecting flag. For example, true selects "reConnect"
            // and false selects "connect".
            val position = if (reconnecting) "reConnect" else "connect"
            showAd(position, HomeActionCallback(this@HomeActivity, 6))
        }
    }

    /**
     * Every path calls next exactly once, passing true only when an ad was shown. The one
     * exception is when lifecycleScope is cancelled during the 888 ms delay, in which case next is
     * never called.
     */
    fun showAd(position: String, next: (Boolean) -> Unit) {
        // u3_2.b holds the "isVip" preference loaded in initListeners. When it is true, no ad is
        // attempted.
        if (u3_2.b) {
            next(false)
        } else if (AdUtil.canShow(position)) {
            lifecycleScope.launch {
                delay(888L)
                val model = AdUtil.getPositionModel(position)
                if (model != null) {
                    // The "start" event is sent on its own IO scope, so the display does not wait
                    // for the network call.
                    CoroutineScope(Dispatchers.IO).launch {
                        ApiServer.admobEvent(model.type.str, model.id, position, position, "start", "")
                    }
                }
                var requestTime = 0
                // A cached ad is shown at once, and the polling and loading below are skipped.
                if (AdUtil.hasCacheAd(position)) {
                    withContext(Dispatchers.Main) {
                        AdUtil.show(position, this@HomeActivity)
                        next(true)
                    }
                    return@launch
                }
                // Polls every 200 ms for up to 20 seconds until the ad is ready
                CoroutineScope(Dispatchers.IO).launch {
                    var hasAd = false
                    // At most 100 checks of 200 ms each. For example, an ad cached after about 1 s
                    // breaks the loop after five increments of requestTime.
                    while (requestTime < 20000) {
                        hasAd = AdUtil.hasCacheAd(position)
                        if (hasAd) {
                            break
                        }
                        requestTime += 200
                        delay(200L)
                    }
                    withContext(Dispatchers.Main) {
                        if (hasAd) {
                            AdUtil.show(position, this@HomeActivity)
                        }
                        next(hasAd)
                    }
                }
                // One retry when the first load fails
                if (!AdUtil.loadAd(position)) {
                    AdUtil.loadAd(position)
                }
            }
        } else {
            next(false)
        }
    }

    override fun getNativeView(): NativeView {
        return nativeView
    }

    /**
     * Unbinds before super.onDestroy and cancels the infinitely repeating scale animator. It then
     * drops the launchers.
     */
    override fun onDestroy() {
        unbindService(serviceConnection)
        animator.cancel()
        super.onDestroy()
        serverLauncher = null
        vpnPermissionLauncher = null
        settingsLauncher = null
        loginLauncher = null

    }

    override fun initListeners() {

        // BIND_AUTO_CREATE creates the service if it is not running. The action string is what the
        // service receives in the binding intent.
        val intent = Intent(this@HomeActivity, UltraVPNService::class.java).apply {
            action = "START_SERVICE"
        }
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        val preference = preferences

        // The flag that makes showAd skip ads is loaded here, before any ad can be requested.
        u3_2.b = preference.getBoolean("isVip", false)
        lifecycleScope.launch {
            ConnectionViewModel.countdownState.collect(HomeCollector(this@HomeActivity, 0))
        }
        if (UltraApplication.vpnConnected) {
            // Restores the stored "countRecord" timestamp, defaulting to 0, before showConnected
            // starts the ViewModel timer.
            SysUtil.timestamp = preferences.getLong("countRecord", 0)
            showConnected()

        } else {
            showDisconnected()
        }

        lifecycleScope.launch {
            DataStoreProvider.selectServer.collect(HomeCollector(this@HomeActivity, 1))
        }



        // Made on first use and kept in the static instance, so later observers share the same
        // LiveData.
        var statusLiveData = StatusLiveData.instance
        if (statusLiveData == null) {
            statusLiveData = StatusLiveData()
            StatusLiveData.instance = statusLiveData
        }

        // Uses this activity as the lifecycle owner, so updates stop once it is destroyed.
        statusLiveData.observe(this, FunctionObserver(HomeActionCallback(this, 0)))
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_home
    }

    override fun initViews() {
        val titleLayout: LinearLayout = findViewById<LinearLayout>(R.id.title_layout)
        // The title bar gets its own insets handling through InsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(titleLayout, InsetsListener(titleLayout))
        setBtn = findViewById<AppCompatImageView>(R.id.set_bt)
        serverBtn = findViewById<AppCompatImageView>(R.id.server_bt)
        defLayout = findViewById<View>(R.id.def_layout)
        connectedLayout = findViewById<View>(R.id.connected_layout)
        startVpn = findViewById<FrameLayout>(R.id.start_vpn)
        ivShield = findViewById<ImageView>(R.id.iv_shield)
        startButton = findViewById<View>(R.id.btn_start)
        rotateView = findViewById<View>(R.id.roate_view)
        disconnectTv = findViewById<View>(R.id.tv_disconnect)
        homeCount = findViewById<AppCompatTextView>(R.id.home_count)
        repostButton = findViewById<View>(R.id.disconnect_home_bt)
        nativeView = findViewById<NativeView>(R.id.native_view)
        addTime = findViewById<AppCompatTextView>(R.id.tv_add_time)
        addAdTime = findViewById<View>(R.id.tv_ad_time)
        // Scales 1.0 to 1.2 and back in each one-second cycle, until the screen is destroyed.
        animator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        // ShieldScaleListener receives each animated value between 1.0 and 1.2.
        animator.addUpdateListener(ShieldScaleListener(this))
        animator.start()
    }

    override fun initData() {
        serverBtn.setOnClickListener(HomeClickListener(this, 2))
        setBtn.setOnClickListener(HomeClickListener(this, 3))
        val startAction = HomeActionCallback(this, 5)
        // The start button and the whole startVpn frame share one HomeActionCallback(this, 5).
        // Only the wrapper's index differs.
        startButton.setOnClickListener(ViewCallbackClickListener(startAction, 0))
        startVpn.setOnClickListener(ViewCallbackClickListener(startAction, 1))

        addTime.setOnClickListener(HomeClickListener(this, 4))
        addAdTime.setOnClickListener(HomeClickListener(this, 5))

        // The disconnect text and the repost button get separate click selectors, 0 and 1.
        disconnectTv.setOnClickListener(HomeClickListener(this, 0))
        repostButton.setOnClickListener(HomeClickListener(this, 1))
    }

    /**
     * Starts the ConnectionViewModel timer whose countdownState is collected in initListeners.
     */
    fun showConnected() {
        connectedLayout.visibility = View.VISIBLE
        defLayout.visibility = View.GONE
        ConnectionViewModel.startTimer()
    }

    /**
     * Restores the start button, the still spinner and the idle shield image that showConnecting
     * replaces.
     */
    fun showDisconnected() {
        // Leaves the ConnectionViewModel timer running. Only the views are reset.
        defLayout.visibility = View.VISIBLE
        connectedLayout.visibility = View.GONE
        startButton.visibility = View.VISIBLE
        rotateView.clearAnimation()
        ivShield.setImageResource(R.drawable.homg_img)
    }
}
