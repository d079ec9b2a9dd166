/*
 * Checks the server list screen (RouteActivity) and the success screen (SuccessActivity) against a
 * new StubBackend for each test. setUp waits for the app's offline start to end, then points
 * ApiServer at the stub and applies its server line, so the screens see four servers. tearDown
 * resets the VPN flag and ConnectionViewModel's static countdown and connection state, which would
 * otherwise carry into the next test.
 */
package com.valtavo.ultra.link.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import com.valtavo.ultra.link.AppStart
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.base.UltraApplication
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.dialog.AdTimeDialog
import com.valtavo.ultra.link.dialog.RateDialog
import com.valtavo.ultra.link.repository.ServerRepository
import com.valtavo.ultra.link.vm.ConnectionViewModel
import com.valtavo.ultra.link.vm.CountdownState
import com.valtavo.ultra.link.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    private val backend = StubBackend().start(0)

    @Before
    fun setUp() {
        // Waiting first keeps the start's own server load from running at the same time as the
        // setServers call below.
        AppStart.awaitOffline()
        ApiServer.host = "http://127.0.0.1:${backend.port}"
        runBlocking { ServerRepository.setServers(backend.serverLine(), true) }
    }

    @After
    fun tearDown() {
        backend.stop()
        UltraApplication.vpnConnected = false
        ConnectionViewModel.countdownState.value = CountdownState()
        ConnectionViewModel.connection.value = false
    }

    /**
     * Rows are the RecyclerView's current child views, in display order.
     */
    private fun rows(activity: Activity): List<View> =
        activity.findViewById<RecyclerView>(R.id.recycler_route).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listRefreshesShowsUsFirstAndMarksTheSelectedServer() {
        val activity = Robolectric.buildActivity(RouteActivity::class.java).setup().get()
        // Opening the screen requests the served list again; its four servers become the four
        // rows.
        waitFor { backend.requests.any { it.first == "/api/v3/server/poov" } && rows(activity).size == 4 }
        val rows = rows(activity)
        assertEquals(listOf("United States - New York", "United States - Dallas", "United Kingdom - London", "Japan - Tokyo"),
            rows.map { it.text(R.id.route_name) })
        // A server that answers the probe shows its latency as digits followed by "ms".
        assertTrue(rows[0].text(R.id.route_latency).matches(Regex("\\d+ms")))
        // 127.0.0.5 does not answer the probe
        assertEquals("Timeout", rows[3].text(R.id.route_latency))
        // the fastest US server (New York) was stored as the selection and is the highlighted row
        val selected = runBlocking { DataStoreProvider.selectServer.first()!!.ip }
        assertEquals("127.0.0.2", selected)
        // Only the selected row's route_center is at full alpha; every other row is at 0.5.
        assertEquals(listOf(1.0f, 0.5f, 0.5f, 0.5f), rows.map { it.findViewById<ImageView>(R.id.route_center).alpha })
    }

    @Test
    fun tappingARowWhileConnectedSavesItAndReturnsOk() {
        UltraApplication.vpnConnected = true
        val activity = Robolectric.buildActivity(RouteActivity::class.java).setup().get()
        waitFor { rows(activity).size == 4 }
        // Row 2 is London at 127.0.0.4. With the VPN flag on, the tap stores it as the selection
        // and the screen finishes with RESULT_OK.
        rows(activity)[2].findViewById<View>(R.id.route_item).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("127.0.0.4", runBlocking { DataStoreProvider.selectServer.first()!!.ip })
    }

    @Test
    fun successShowsServerCounterAndOpensAddTimeAndRateDialogs() {
        // connectRemaining of 600 000 ms is 10 minutes, which the counter shows as 00:10:00.
        ConnectionViewModel.countdownState.value = CountdownState(connectRemaining = 600000)
        ConnectionViewModel.connection.value = true
        val activity = Robolectric.buildActivity(SuccessActivity::class.java).setup().get()
        waitFor { activity.connectLineTitle.text.isNotEmpty() }
        assertEquals("United States - New York", activity.connectLineTitle.text.toString())
        assertTrue(activity.connectLineLatency.text.matches(Regex("\\d+ms")))
        assertEquals("00:10:00", activity.connectedCounter.text.toString())
        // The add-time dialog is open under the tag "addialog". isReady is set before the rate
        // tap, and the tap then opens a RateDialog.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("addialog") is AdTimeDialog)
        activity.isReady = true
        activity.rate.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
    }

    @Test
    fun successClosesWithOkWhenTheSessionTimeRunsOut() {
        // No connectRemaining is set here, so no session time is left and the screen finishes on
        // its own with RESULT_OK.
        val activity = Robolectric.buildActivity(SuccessActivity::class.java).setup().get()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
