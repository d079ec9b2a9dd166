package com.valtavo.ultra.link.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import backend.StubBackend
import com.valtavo.ultra.link.AppStart
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.base.ActivityTracker
import com.valtavo.ultra.link.data.HomeStatus
import com.valtavo.ultra.link.data.StatusLiveData
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.dialog.NotableDialog
import com.valtavo.ultra.link.repository.ServerRepository
import com.valtavo.ultra.link.ui.setting.HelpActivity
import com.valtavo.ultra.link.util.SysUtil
import com.valtavo.ultra.link.vm.ConnectionViewModel
import com.welreren.stroke.core.UltraVPNService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StubBackend().start(0)
    private lateinit var vpn: ServiceController<UltraVPNService>

    @Before
    fun setUp() {
        AppStart.awaitOffline()
        ApiServer.host = "http://127.0.0.1:${backend.port}"
        // The live data is static: an earlier test's last state would replay into the new Home.
        StatusLiveData.instance = null
        runBlocking {
            ServerRepository.setServers(backend.serverLine(), true)
            DataStoreProvider.setSmartEnabled(true)
        }
        // The bound service is the one the VPN start later runs in.
        val bind = Intent(app, UltraVPNService::class.java).setAction("START_SERVICE")
        vpn = Robolectric.buildService(UltraVPNService::class.java, bind).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, bind.component, vpn.get().onBind(bind)
        )
    }

    @After
    fun tearDown() {
        vpn.get().stopVPN(false)
        backend.stop()
        HomeActivity.isConnecting = false
    }

    // The looper's clock runs no faster than real time, so the app's own timeouts (the 20 s
    // connect limit) fire only when the work they wait for would really be that late.
    private fun waitFor(done: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    private fun nextStarted(activity: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        waitFor { intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == screen.name }; intent != null }
        return intent!!
    }

    /** Every screen started since the last call, by class name. */
    private fun started(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    /** The VPN start request; the bind of Home is passed over. */
    private fun vpnStart(): Intent? =
        generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action != "START_SERVICE" }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Taps start, grants the VPN permission the system asks for. */
    private fun tapStart(home: HomeActivity) {
        home.findViewById<View>(R.id.btn_start)!!.performClick()
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK, null)
    }

    /** Starts and runs the VPN service the start asks for, until Home reports success. */
    private fun connect(home: HomeActivity) {
        tapStart(home)
        var start: Intent? = null
        waitFor { start = vpnStart(); start != null }
        vpn.withIntent(start).startCommand(0, 1)
        waitFor { StatusLiveData.getInstance().value == HomeStatus.CONNECTED }
        nextStarted(home, SuccessActivity::class.java)
    }

    @Test
    fun launchOpensHome() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        nextStarted(launch, HomeActivity::class.java)
        waitFor { launch.isFinishing }
    }

    @Test
    fun startConnectsToTheFastestServerAndOpensSuccess() {
        val home = home()
        connect(home)
        assertEquals(View.VISIBLE, home.connectedLayout.visibility)
        assertFalse(HomeActivity.isConnecting)
    }

    @Test
    fun disconnectStopsTheVpnAndOpensDisconnect() {
        val home = home()
        connect(home)
        home.findViewById<View>(R.id.tv_disconnect)!!.performClick()
        waitFor { StatusLiveData.getInstance().value == HomeStatus.DISCONNECTED }
        nextStarted(home, DisconnectActivity::class.java)
        val disconnect = Robolectric.buildActivity(DisconnectActivity::class.java).setup().get()
        disconnect.findViewById<View>(R.id.btn_rate)!!.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun noConnectionWithin20sLeadsToFailThenTheServerList() {
        val home = home()
        tapStart(home)
        // The start request is left unanswered, so the VPN never connects.
        waitFor { vpnStart() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertTrue(home.stopRequested)
        val failIntent = nextStarted(home, FailActivity::class.java)
        val fail = Robolectric.buildActivity(FailActivity::class.java, failIntent).setup().get()
        fail.findViewById<View>(R.id.btn_retry)!!.performClick()
        waitFor { fail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(fail).resultCode)
        shadowOf(home).receiveResult(failIntent, Activity.RESULT_OK, null)
        nextStarted(home, RouteActivity::class.java)
    }

    @Test
    fun chinaNetworkShowsNotableAndDoesNotConnect() {
        val home = home()
        shadowOf(home.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("cn")
        home.findViewById<View>(R.id.btn_start)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is NotableDialog)
        assertFalse(HomeActivity.isConnecting)
        assertEquals(null, vpnStart())
    }

    @Test
    fun addTimeExtendsAndTheCountdownEndsTheSession() {
        val home = home()
        connect(home)
        ConnectionViewModel.pauseStart = 0L
        val before = ConnectionViewModel.freeTimeMillis
        // Quick taps within one add-time pause grant 20 minutes once.
        repeat(3) { home.findViewById<View>(R.id.tv_add_time)!!.performClick() }
        assertEquals(before + 1200000L, ConnectionViewModel.freeTimeMillis)
        assertEquals("+ 20 mins", ShadowToast.getTextOfLatestToast())
        waitFor { !home.addTime.isClickable }
        // Once the pause has ended, a tap grants again.
        ConnectionViewModel.pauseStart -= 1800000L
        waitFor { home.addTime.isClickable }
        home.addTime.performClick()
        assertEquals(before + 2400000L, ConnectionViewModel.freeTimeMillis)
        // The whole free time has passed: the countdown sends SERVICE_CLOSE.
        SysUtil.timestamp = System.currentTimeMillis() - ConnectionViewModel.freeTimeMillis
        waitFor { shadowOf(app).broadcastIntents.any { it.action == "com.welreren.stroke.core.SERVICE_CLOSE" } }
        waitFor { StatusLiveData.getInstance().value == HomeStatus.DISCONNECTED }
        waitFor { home.defLayout.visibility == View.VISIBLE }
    }

    @Test
    fun hotStartOverHomeOpensReOpenWhichClosesItself() {
        // Android creates the manifest's providers at process start; the startup provider joins the
        // process lifecycle. Only this test does, so that its Home alone counts there.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")!!.close()
        val older = Robolectric.buildActivity(HelpActivity::class.java).setup()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        // The older screen closes behind Home, as the launch screen does.
        older.pause().stop().destroy()
        assertEquals(home, ActivityTracker.currentActivity)
        started(home)
        // Home goes to the background, past the process lifecycle's stop delay, and comes back.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<String>(), started(home))
        controller.restart().start().resume()
        val intent = nextStarted(home, ReOpenActivity::class.java)
        val reOpen = Robolectric.buildActivity(ReOpenActivity::class.java, intent).setup().get()
        waitFor { reOpen.isFinishing }
    }

    @Test
    fun statusBranches() {
        val home = home()
        val status = HomeActionCallback(home, 0)
        // A CONNECTED the screen did not start reports nothing.
        status(HomeStatus.CONNECTED)
        assertEquals(emptyList<String>(), started(home))
        // An error stops the VPN and asks for the server list; its DISCONNECTED is absorbed.
        status(HomeStatus.ERROR)
        assertTrue(home.stopRequested && home.serverRequested)
        status(HomeStatus.DISCONNECTED)
        assertFalse(home.stopRequested)
        assertFalse(DisconnectActivity::class.java.name in started(home))
        // A reconnect starts the next connection instead of the disconnect screen.
        home.reconnecting = true
        status(HomeStatus.DISCONNECTED)
        assertTrue(HomeActivity.isConnecting)
        HomeActivity.isConnecting = false
        home.reconnecting = false
        status(HomeStatus.DISCONNECTED)
        assertTrue(DisconnectActivity::class.java.name in started(home))
        status(null)
        assertEquals(View.VISIBLE, home.defLayout.visibility)
    }
}
