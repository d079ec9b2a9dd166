/*
 * Drives AdUtil under Robolectric against a StubBackend on loopback. A load fills a per-type
 * cache, a show takes the ad back out and raises a persisted show count, and each step posts an
 * event or revenue report that the tests find among the stub's recorded requests. setUp points
 * ApiServer at the stub and re-runs AdUtil.init until a new set of three loaders exists. tearDown
 * restores the host, remote config, VPN flag, u3_2.b and both position maps, since all of them are
 * static and would otherwise carry into later tests.
 */
package com.valtavo.ultra.ad

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import backend.StubBackend
import com.google.android.gms.internal.ads.gl
import com.google.android.gms.internal.measurement.u3_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.tasks.Tasks
import com.valtavo.ultra.ad.AdUtil.AdType
import com.valtavo.ultra.ad.model.PositionModel
import com.valtavo.ultra.link.api.ApiServer
import com.valtavo.ultra.link.base.AdEventHandler
import com.valtavo.ultra.link.base.AdPositions
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.base.RemoteConfigApplier
import com.valtavo.ultra.link.base.RemoteConfigListener
import com.valtavo.ultra.link.base.UltraApplication
import com.valtavo.ultra.link.ui.ReOpenActivity
import com.valtavo.ultra.link.ui.setting.HelpActivity
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.os.Looper
import android.view.View
import com.valtavo.ultra.ad.load.AdmobNativeLoad
import com.valtavo.ultra.ad.view.NativeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdUtilTest {
    private val app = RuntimeEnvironment.getApplication() as UltraApplication
    /**
     * start(0) lets the stub take any free port, which setUp reads back through backend.port;
     * JUnit builds a new instance for each test, so each test gets its own stub.
     */
    private val backend = StubBackend().start(0)
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
    /**
     * These snapshots are taken before any test changes the maps or host. tearDown restores them,
     * and badRemoteJsonKeepsPositions expects them unchanged.
     */
    private val open = AdPositions.openPositions
    private val con = AdPositions.positions
    private val host = ApiServer.host

    @Before
    fun setUp() {
        // Every report AdUtil sends during the test then reaches the stub, where the assertions
        // read it.
        ApiServer.host = "http://127.0.0.1:${backend.port}"
        UltraApplication.vpnConnected = false
        u3_2.b = false
        // The loaders are static and init replaces them in the background. The wait therefore
        // needs three loaders and a new interstitial instance, compared by identity; checking the
        // size alone would pass on the previous test's loaders.
        val before = AdUtil.loaders[AdType.interstitia]
        AdUtil.init(app, AdEventHandler(app))
        waitFor { AdUtil.loaders.size == 3 && AdUtil.loaders[AdType.interstitia] !== before }
    }

    @After
    fun tearDown() {
        backend.stop()
        ApiServer.host = host
        // An empty publish removes whatever applyRemote set, so those values never reach the next
        // test.
        FirebaseRemoteConfig.getInstance().publish(emptyMap())
        u3_2.b = false
        UltraApplication.vpnConnected = false
        AdPositions.openPositions = open
        AdPositions.positions = con
    }

    /**
     * Polls every 50 ms for up to 30 s, then asserts once more so a timeout fails on the
     * condition's last result. Unlike AppStart's waitFor, it never idles the main looper.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(check())
    }

    /**
     * backend.requests holds (path, body) pairs in arrival order; this keeps the bodies sent to
     * one path.
     */
    private fun statuses(path: String) = backend.requests.filter { it.first == path }.map { it.second }

    @Test
    fun adLoadsCachesShowsCountsAndReports() = runBlocking {
        // The "error" position goes through the whole cycle: allowed, loaded into the cache,
        // shown, which empties the cache and takes the stored show count to 1.
        assertTrue(AdUtil.canShow("error"))
        assertTrue(AdUtil.loadAd("error"))
        assertTrue(AdUtil.hasCacheAd("error"))
        assertTrue(AdUtil.show("error", activity))
        assertFalse(AdUtil.hasCacheAd("error"))
        assertEquals(1, AdUtil.countManager!!.countModel().count)
        // Reports are sent asynchronously, so each status is awaited on its own instead of being
        // read once.
        for (status in listOf("request", "request_suc", "show", "dismiss")) {
            waitFor { statuses("/api/v2/admob/event").any { "\"status\":\"$status\"" in it } }
        }
        waitFor { statuses("/api/v2/admob/revenue").any { "\"currency\":\"USD\"" in it } }
    }

    /**
     * Supplies the NativeView that a native show binds into. The view starts GONE, so seeing
     * VISIBLE afterwards proves the show revealed it.
     */
    class NativeHost : AppCompatActivity(), AdmobNativeLoad.NativeActivity {
        val view by lazy { NativeView(this).apply { visibility = View.GONE } }
        override fun getNativeView() = view
    }

    @Test
    fun nativeAdLoadsAndBindsToTheView() {
        UltraApplication.vpnConnected = true
        val host = Robolectric.buildActivity(NativeHost::class.java).get()
        assertTrue(runBlocking { AdUtil.loadAd("nativeSuccess") })
        // The looper only runs posted main-thread work when idled, so show is started as a Main
        // coroutine and the wait below idles the looper by hand until it completes.
        val shown = CoroutineScope(Dispatchers.Main).async { AdUtil.show("nativeSuccess", host) }
        waitFor { shadowOf(Looper.getMainLooper()).idle(); shown.isCompleted }
        assertTrue(shown.getCompleted())
        assertEquals(View.VISIBLE, host.view.visibility)
        assertTrue(host.view.nativeAd != null)
        // Shown, it reports its paid value with the position's unit id.
        waitFor { statuses("/api/v2/admob/revenue").any { "\"ad_unit_id\":\"ca-app-pub-0000000000000000/0000000004\"" in it } }
    }

    @Test
    fun showsArePerCountryTag() = runBlocking {
        // An entry put straight into the cache under the "US" tag is neither reported by
        // hasCacheAd nor shown here. A real load then stores one that is found, so cache lookups
        // match on the tag.
        AdUtil.loaders[AdType.interstitia]!!.cache.put("error", gl("unit"), "US", "key")
        assertFalse(AdUtil.hasCacheAd("error"))
        assertFalse(AdUtil.show("error", activity))
        assertTrue(AdUtil.loadAd("error"))
        assertTrue(AdUtil.hasCacheAd("error"))
    }

    @Test
    fun countPast43IsRefused() {
        // showCount is stored as JSON of a time and a count. With the current time, 43 still
        // allows a show and 44 refuses it; with a time 2 × 86 400 000 ms (48 h) back, 44 is
        // allowed again, so the count only binds within a recent window.
        val prefs = app.getSharedPreferences("admob_util", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        prefs.edit().putString("showCount", "{\"time\":$now,\"count\":43}").commit()
        assertTrue(AdUtil.canShow("error"))
        prefs.edit().putString("showCount", "{\"time\":$now,\"count\":44}").commit()
        assertFalse(AdUtil.canShow("error"))
        prefs.edit().putString("showCount", "{\"time\":${now - 2 * 86_400_000L},\"count\":44}").commit()
        assertTrue(AdUtil.canShow("error"))
    }

    @Test
    fun emptyUnitIdFailsToLoad() = runBlocking {
        // An empty unit id makes the load fail: loadAd returns false, nothing is cached, and a
        // request_err event is reported.
        AdPositions.openPositions = mapOf("error" to PositionModel(true, "", AdType.interstitia))
        assertFalse(AdUtil.loadAd("error"))
        assertFalse(AdUtil.hasCacheAd("error"))
        waitFor { statuses("/api/v2/admob/event").any { "\"status\":\"request_err\"" in it } }
    }

    @Test
    fun vipSeesNoAd() {
        // With u3_2.b set, showAd answers false through its callback before returning, with no
        // looper idle, and no "start" status ever reaches the stub.
        u3_2.b = true
        var result: Boolean? = null
        BaseActivity.showAd(Robolectric.buildActivity(ReOpenActivity::class.java).get(), "error", 0, { result = it })
        assertEquals(false, result)
        assertTrue(backend.requests.none { "\"status\":\"start\"" in it.second })
    }

    @Test
    fun showAdClosesItsDialogAndAnswersOnce() {
        val interval = AdPositions.interval
        // Shortened so the polling ends well inside the waits below; the finally block puts the
        // old value back.
        AdPositions.interval = 400L
        val screen = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        // Each call must yield exactly one false. After 6 more seconds of looper time there must
        // still be one answer and the dialog must be closed.
        fun showAd(timeDelay: Long) {
            BaseActivity.showAd(screen, "error", timeDelay, { answers += it }, showDialog = true)
            waitFor { shadowOf(Looper.getMainLooper()).idle(); answers.isNotEmpty() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            assertEquals(listOf(false), answers)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            answers.clear()
        }
        try {
            // Another load of the type is under way: the load reports success, but no ad comes in time.
            AdUtil.loaders[AdType.interstitia]!!.isRequesting = true
            showAd(0)
            // The load fails after the polling has given up.
            AdUtil.loaders[AdType.interstitia]!!.isRequesting = false
            AdPositions.openPositions = mapOf("error" to PositionModel(true, "", AdType.interstitia))
            showAd(5000)
        } finally {
            AdPositions.interval = interval
        }
    }

    /**
     * Publishes the values and then calls the listener's completion with a finished task, so
     * RemoteConfigApplier runs over them at once without a real fetch.
     */
    private fun applyRemote(values: Map<String, String>) {
        val config = FirebaseRemoteConfig.getInstance()
        config.publish(values)
        RemoteConfigListener<Void>(config, RemoteConfigApplier(), 0).onComplete(Tasks.forResult(null))
    }

    @Test
    fun remoteConfigReplacesPositions() {
        applyRemote(mapOf(
            "aps" to """{"hot_open":{"show":false,"id":"a","type":"appOpen"}}""",
            "conAps" to """{"connect":{"show":true,"id":"b","type":"interstitia"}}""",
        ))
        // For aps only the hot_open entry is checked, while conAps must replace the whole
        // positions map with exactly its one entry.
        assertEquals(PositionModel(false, "a", AdType.appOpen), AdPositions.openPositions["hot_open"])
        assertEquals(mapOf("connect" to PositionModel(true, "b", AdType.interstitia)), AdPositions.positions)
    }

    @Test
    fun badRemoteJsonKeepsPositions() {
        // Malformed JSON under either key leaves both maps equal to the snapshots taken when the
        // test class was built.
        applyRemote(mapOf("aps" to "{bad", "conAps" to "[1,"))
        assertEquals(open, AdPositions.openPositions)
        assertEquals(con, AdPositions.positions)
    }
}
