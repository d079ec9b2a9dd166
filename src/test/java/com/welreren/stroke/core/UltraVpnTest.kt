/*
 * End-to-end Robolectric tests of the VPN service. UltraVpnApi.startVpn either queues a service
 * intent or throws RemoteException for a rejected config; the test builds UltraVPNService from
 * that intent and runs startCommand. A listener registered before each test puts every reported
 * state name on a blocking queue, and await() reads from that queue. The loopback ServerSocket is
 * never accepted from, but the operating system completes TCP connections into its backlog, so a
 * config pointing at its port reaches CONNECTED. The tests then check how the states carry through
 * to UltraApplication.vpnConnected and StatusLiveData.
 */
package com.welreren.stroke.core

import android.content.Intent
import android.os.Looper
import android.os.RemoteException
import com.valtavo.ultra.link.base.UltraApplication
import com.valtavo.ultra.link.data.HomeStatus
import com.valtavo.ultra.link.data.StatusLiveData
import com.welreren.stroke.IOpenVPNServiceInternal
import com.welreren.stroke.UltraVpnApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UltraVpnTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, which tests read from localPort.
     */
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val states = LinkedBlockingQueue<String>()
    /**
     * Holds the last service started, so stop() can end a session that is still running.
     */
    private var service: UltraVPNService? = null

    @Before
    fun listen() {
        // The live data is static: a value posted when an earlier test's looper was reset would block new posts.
        StatusLiveData.instance = null
        UltraVpnStatus.addStateListener(object : UltraVpnStatus.StateListener {
            override fun updateState(state: String, logmessage: String?, localizedResId: Int, level: ConnectionStatus?, intent: Intent?) {
                states.add(state)
            }

            override fun setConnectedVPN(uuid: String?) {}
        })
        // Clearing after registration drops anything queued earlier, including states reported
        // while the listener was being added.
        states.clear()
    }

    @After
    fun stop() {
        // A session already stopped reports nothing more.
        if (UltraVpnStatus.isVPNActive() && service?.stopVPN(false) == true) await("DISCONNECTED")
        server.close()
    }

    /**
     * A minimal client profile: TCP to the loopback port, with an inline ca block closed by its
     * tag.
     */
    private fun config(port: Int) = "client\ndev tun\nproto tcp\nremote 127.0.0.1 $port\n<ca>\ncert\n</ca>\n"

    private fun start(config: String): UltraVPNService {
        UltraVpnApi.startVpn(app, config, "US", "name", "name", null, false)
        val intent = shadowOf(app).nextStartedService
        // Flags 0 and start id 1 stand for a single plain start of the service.
        return Robolectric.buildService(UltraVPNService::class.java, intent).create().startCommand(0, 1).get()
            .also { service = it }
    }

    private fun await(state: String) {
        do {
            // States other than the one awaited are skipped; each poll waits up to 30 seconds
            // before the test fails with "no <state>".
            val next = states.poll(30, TimeUnit.SECONDS) ?: throw AssertionError("no $state")
        } while (next != state)
        // Draining the main looper applies values posted to the main thread, such as
        // StatusLiveData, before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the message of the RemoteException that startVpn throws, and checks that no service
     * intent was queued for the rejected config.
     */
    private fun failure(config: String) = assertThrows(RemoteException::class.java) {
        UltraVpnApi.startVpn(app, config, "US", "name", "name", null, false)
    }.message.also { assertNull(shadowOf(app).nextStartedService) }

    @Test
    fun startVpnConnects() {
        start(config(server.localPort))
        await("CONNECTED")
        assertTrue(UltraApplication.vpnConnected)
        assertEquals(HomeStatus.CONNECTED, StatusLiveData.getInstance().value)
    }

    @Test
    fun stopVpnThroughTheBoundServiceDisconnects() {
        val binder = start(config(server.localPort)).onBind(Intent(app, UltraVPNService::class.java).setAction("START_SERVICE"))
        await("CONNECTED")
        assertTrue(IOpenVPNServiceInternal.Stub.asInterface(binder).stopVPN(false))
        await("DISCONNECTED")
        assertFalse(UltraApplication.vpnConnected)
        assertEquals(HomeStatus.DISCONNECTED, StatusLiveData.getInstance().value)
    }

    @Test
    fun serviceCloseBroadcastStopsTheVpn() {
        start(config(server.localPort))
        await("CONNECTED")
        app.sendBroadcast(Intent("com.welreren.stroke.core.SERVICE_CLOSE").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        await("DISCONNECTED")
        assertFalse(UltraVpnStatus.isVPNActive())
    }

    @Test
    fun unreachableRemoteReportsAnError() {
        val port = server.localPort
        // Closing the socket before the start makes connections to its port fail, which leads to
        // CONNECT_FAILED and HomeStatus.ERROR.
        server.close()
        start(config(port))
        await("CONNECT_FAILED")
        assertEquals(HomeStatus.ERROR, StatusLiveData.getInstance().value)
    }

    @Test
    fun allConnectedBypassesTheAppAndTheAclRoutes() {
        UltraVpnApi.startVpn(app, config(1194), "US", "name", "name", arrayListOf("com.other"), true)
        val profile = UltraProfileManager.get(shadowOf(app).nextStartedService.getStringExtra(UltraLaunch.EXTRA_PROFILE_UUID))
        assertEquals(setOf("com.other", "com.freevpn.secure.allconnected.ultralink"), profile.mAllowedAppsVpn)
        assertTrue(profile.mAllowedAppsVpnAreDisallowed)
        assertFalse(profile.mUseDefaultRoute)
        assertTrue(profile.mExcludedRoutes.startsWith("10.0.0.0/8\n100.64.0.0/10\n"))
    }

    @Test
    fun emptyConfigFails() = assertEquals("config is empty", failure(""))

    @Test
    fun configWithoutRemoteFails() =
        assertEquals(app.getString(com.welreren.stroke.R.string.remote_no_server_selected), failure("client\nproto tcp\n"))

    @Test
    fun unclosedInlineFileFails() = assertEquals("No closing tag </ca> found", failure("remote 127.0.0.1 1194\n<ca>\ncert\n"))
}
