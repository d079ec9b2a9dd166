/*
 * Robolectric tests that pin how the app's multi-role adapter classes treat bundled SDK code. They
 * cover settings parsing and caching, request body encoding, app set ID fallback and expiry,
 * overlay events, feature toggles, crash handling, coroutine helpers and the FensaTix tracker.
 * Most tests build MultiAdapter, y_2, FeatureTaskRunner or a similar class with an integer that
 * selects its role. They check the outcome through return values, static fields or messages
 * captured by ShadowLog. Static state such as FeatureGate.checks, AppSettingsManager.settings and
 * FensaTix.enabled is shared by every test in the run.
 */
package app

import android.app.Application
import android.util.Base64
import android.util.JsonWriter
import app.adapters.LibraryVersion
import app.adapters.MultiAdapter
import apiclient.ApiManager
import apiclient.PendingCall
import app.callbacks.FeatureOwner
import app.feature.FeatureCache
import app.feature.FeatureRegistrar
import com.android.billingclient.api.m0_2
import com.android.billingclient.api.y_2
import com.facebook.internal.FeatureManager.Feature
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.ads.mo0
import com.google.android.gms.internal.ads.tg
import com.google.android.gms.internal.appset.e
import com.google.android.gms.internal.appset.h
import com.google.android.gms.internal.consent_sdk.j_2
import com.google.android.gms.internal.consent_sdk.k_2
import com.google.android.gms.measurement.internal.x_2
import com.google.firebase.crashlytics.internal.common.j_2 as CrashController
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.FormError
import com.google.firebase.sessions.FeatureTaskRunner
import androidx.datastore.preferences.core.mutablePreferencesOf
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.datastore.FlowCollectWrapper
import com.valtavo.ultra.link.repository.ContextFunction
import container.DependencyContainer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.AbstractCoroutineContextElement
import java.util.concurrent.Executor
import crashhandler.CrashReportHandler
import fensatix.FensaTix
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.TreeMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import settings.AppSettings
import settings.AppSettingsManager
import settings.FeatureGate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkSideTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * ShadowLog captures android.util.Log calls. So "Ads" returns what AdLog wrote, and
     * "InstrumentData" returns the crash and tracker lines.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Only settings_version 3 is taken as given. A version-2 object comes back with version 0, a
     * 3600 cache duration and collect_anrs false. An object with no settings_version makes
     * parseSettings throw JSONException instead of falling back.
     */
    @Test
    fun crashlyticsSettingsParseOrFallBackAndReadFromCache() {
        val parser = MultiAdapter(x_2(21), 0)
        val v3 = parser.parseSettings(JSONObject("""{"settings_version":3,"cache_duration":60,"features":{"collect_anrs":true}}"""))
        assertEquals(3, v3.settingsVersion); assertEquals(60, v3.cacheDuration); assertTrue(v3.collectAnrs)
        val other = parser.parseSettings(JSONObject("""{"settings_version":2,"cache_duration":60}"""))
        assertEquals(0, other.settingsVersion); assertEquals(3600, other.cacheDuration); assertFalse(other.collectAnrs)
        assertTrue(runCatching { parser.parseSettings(JSONObject("{}")) }.exceptionOrNull() is JSONException)

        // readCachedSettings reads com.crashlytics.settings.json in the given directory. It
        // returns null both when the file is missing and when its text is not JSON.
        val dir = File(app.cacheDir, "cs").apply { mkdirs() }
        val cache = MultiAdapter(q3.c_2(dir))
        assertNull(cache.readCachedSettings())
        File(dir, "com.crashlytics.settings.json").writeText("""{"settings_version":3}""")
        assertEquals(3, cache.readCachedSettings()!!.getInt("settings_version"))
        File(dir, "com.crashlytics.settings.json").writeText("not json")
        assertNull(cache.readCachedSettings())

        // The direct Executor runs work on the calling thread, so the controller's lists can be
        // checked right after each call. With no settings, the lambda returns null and the crash
        // stays in pending. Once settings are supplied, the next crash sends both it and the
        // queued one, which leaves pending empty.
        val controller = CrashController(Executor { it.run() })
        MultiAdapter(controller, 0).handleUncaughtException({ null }, Thread.currentThread(), RuntimeException("a"))
        assertEquals(1, controller.pending.size); assertTrue(controller.sent.isEmpty())
        MultiAdapter(controller, 0).handleUncaughtException({ other }, Thread.currentThread(), RuntimeException("b"))
        assertEquals(2, controller.sent.size); assertTrue(controller.pending.isEmpty())
    }

    private fun params(body: ByteArray): JSONObject {
        val out = StringWriter()
        // Writes the params through h inside an outer object, then returns only the params member
        // for the asserts.
        JsonWriter(out).use { it.beginObject(); MultiAdapter(body, 0).h(it); it.endObject() }
        return JSONObject(out.toString()).getJSONObject("params")
    }

    @Test
    fun requestBodyIsWrittenWholeOrAsMd5Digest() {
        // A 2-byte body is written whole as Base64 with flag 0, along with its raw length.
        val small = params("hi".toByteArray())
        assertEquals(Base64.encodeToString("hi".toByteArray(), 0), small.getString("body"))
        assertEquals(2, small.getInt("bodylength"))
        // A 10,000-byte body gets no body field. bodydigest is the lowercase hex MD5 of the Base64
        // text, not of the raw bytes, and bodylength still counts the raw 10,000 bytes.
        val bytes = ByteArray(10000) { it.toByte() }
        val big = params(bytes)
        val md5 = MessageDigest.getInstance("MD5").digest(Base64.encodeToString(bytes, 0).toByteArray())
        assertEquals(md5.joinToString("") { "%02x".format(it) }, big.getString("bodydigest"))
        assertFalse(big.has("body")); assertEquals(10000, big.getInt("bodylength"))
    }

    @Test
    fun appSetStatusesFallBackOrExplainTheFailure() {
        // f returns a successful task unchanged, and also a failure that is not an ApiException.
        // Status 43001 yields the app_set_id stored in the preferences from e.b(app). Status 43000
        // yields a failure mentioning "internal error", and status 15 yields one mentioning "timed
        // out".
        val adapter = MultiAdapter(h(e(app)), 0)
        val ok = Tasks.forResult("id")
        assertSame(ok, adapter.f(ok))
        val local = adapter.f(Tasks.forException<String>(ApiException(43001, "x"))) as Task<*>
        assertEquals(e.b(app).getString("app_set_id", null), local.result)
        val internal = adapter.f(Tasks.forException<String>(ApiException(43000, "x"))) as Task<*>
        assertTrue(internal.exception!!.message!!.contains("internal error"))
        val timeout = adapter.f(Tasks.forException<String>(ApiException(15, "x"))) as Task<*>
        assertTrue(timeout.exception!!.message!!.contains("timed out"))
        val other = Tasks.forException<String>(IllegalStateException())
        assertSame(other, adapter.f(other))
    }

    @Test
    fun overlayEventCodesMapToEventsOrClearTheState() {
        val overlay = m0_2()
        val adapter = MultiAdapter(overlay, 0)
        // Code 8161 stores the event's string "s1" in c and logs a failure under Ads that names
        // the code. Codes 8152, 8155 and 8153 together log the opened, close and clicked messages,
        // each with empty braces.
        adapter.onOverlayEvent(mo0(8161, "s1"))
        assertEquals("s1", overlay.c)
        assertTrue(logs("Ads").any { it.contains("onLMDOverlayFailedToOpen") && it.contains("8161") })
        adapter.onOverlayEvent(mo0(8152, ""))
        adapter.onOverlayEvent(mo0(8155, ""))
        adapter.onOverlayEvent(mo0(8153, ""))
        assertTrue(logs("Ads").containsAll(listOf("onLMDOverlayOpened {}", "onLMDOverlayClose {}", "onLMDOverlayClicked {}")))
        // While the tg.Ib override is true, code 1 leaves c at "s1". The override is cleared right
        // away so later events run with the default.
        f1.s_2.d.c.overrides[tg.Ib.key] = true
        adapter.onOverlayEvent(mo0(1, "s2"))
        f1.s_2.d.c.overrides.clear()
        assertEquals("s1", overlay.c)
        overlay.a = true
        // Code 8157 empties c and sets a from true back to false.
        adapter.onOverlayEvent(mo0(8157, ""))
        assertNull(overlay.c); assertFalse(overlay.a)
    }

    @Test
    fun appSetIdExpiresAfter390DaysCloseIsQuietAndTimeoutIsReportedOnce() {
        // An app_set_id last used 389 days ago survives mode 3. At 391 days, both the id and its
        // last-used time are removed.
        val day = 86_400_000L
        val prefs = e.b(app)
        prefs.edit().putString("app_set_id", "a").putLong("app_set_id_last_used_time", System.currentTimeMillis() - 389 * day).commit()
        y_2(e(app), 3).run()
        assertEquals("a", prefs.getString("app_set_id", null))
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * day).commit()
        y_2(e(app), 3).run()
        assertFalse(prefs.contains("app_set_id")); assertFalse(prefs.contains("app_set_id_last_used_time"))

        // Mode 6 closes the Closeable. The test passes only if neither the IOException nor the
        // IllegalStateException thrown by close escapes run.
        y_2(Closeable { throw IOException("io") }, 6).run()
        y_2(Closeable { throw IllegalStateException("rt") }, 6).run()

        val errors = mutableListOf<FormError>()
        val form = k_2().apply { i.set(j_2 { errors.add(it) }) }
        // Running mode 4 twice on the same form reports one FormError, with code 4 and "Web view
        // timed out.", to the listener set in i.
        y_2(form, 4).run(); y_2(form, 4).run()
        assertEquals(1, errors.size); assertEquals(4, errors[0].errorCode); assertEquals("Web view timed out.", errors[0].message)

        var handled = false
        // The ApiManager overload runs the given PendingCall.
        y_2(ApiManager(), PendingCall { handled = true }).run()
        assertTrue(handled)
    }

    @Test
    fun featureTaskRunnerBuildsCollectionsAndAppliesToggles() {
        // The mode picks the collection construct returns: 1 gives a LinkedTreeMap, 3 a TreeMap
        // and 0 an ArrayDeque.
        assertTrue(FeatureTaskRunner(1).construct() is com.google.gson.internal.LinkedTreeMap<*, *>)
        assertTrue(FeatureTaskRunner(3).construct() is TreeMap<*, *>)
        assertTrue(FeatureTaskRunner(0).construct() is ArrayDeque<*>)

        // Modes 21, 24 and 23 read the AppSettings stored under the current applicationId, so both
        // are set first. Mode 21 sets or clears e.b to match the toggle. Mode 24 sets f.b and
        // copies redactedEvents into f.c. Mode 23 copies defaultAudience into b_2.c.
        sdk.SdkCore.applicationId = "fb1"
        AppSettingsManager.settings["fb1"] = AppSettings().apply { redactedEvents = JSONArray("[\"e1\"]"); defaultAudience = JSONArray("[\"b1\"]") }
        FeatureTaskRunner(21).applyToggle(false)
        assertFalse(com.facebook.appevents.integrity.e.b)
        FeatureTaskRunner(21).applyToggle(true)
        assertTrue(com.facebook.appevents.integrity.e.b)
        FeatureTaskRunner(24).applyToggle(true)
        assertTrue(com.facebook.appevents.integrity.f.b); assertEquals(setOf("e1"), com.facebook.appevents.integrity.f.c)
        FeatureTaskRunner(23).applyToggle(true)
        assertEquals(setOf("b1"), com.facebook.appevents.integrity.b_2.c); assertTrue(com.facebook.appevents.integrity.b_2.b)

        val container = DependencyContainer().apply { add(LibraryVersion::class.java, LibraryVersion("kotlin", "2")) }
        // Mode 1 builds a VersionPublisher from the container. Its registrar is the shared
        // MultiAdapter.instance, and its userAgent joins the LibraryVersion's name and version
        // with a slash, giving "kotlin/2".
        val publisher = FeatureTaskRunner(1).createComponent(container) as adapters.VersionPublisher
        assertSame(MultiAdapter.instance, publisher.registrar)
        assertEquals("kotlin/2", publisher.userAgent)
    }

    @Test
    fun registrarRegistersSixteenChecksOnlyInItsRegisteringMode() {
        // The static check list is cleared first. A registrar built with one argument adds
        // nothing. The two-argument form adds 16 checks, from AAM first to GPSTopicsObservation
        // last. With GPSTopicsObservation cached as true, the test expects a_2.a to be set
        // afterwards.
        FeatureGate.checks.clear()
        FeatureRegistrar(FeatureOwner()).run()
        assertTrue(FeatureGate.checks.isEmpty())
        FeatureCache.cache[Feature.GPSTopicsObservation] = true
        FeatureRegistrar(FeatureOwner(), null).run()
        assertEquals(16, FeatureGate.checks.size)
        assertEquals(Feature.AAM, FeatureGate.checks.first().feature)
        assertEquals(Feature.GPSTopicsObservation, FeatureGate.checks.last().feature)
        assertTrue(com.facebook.appevents.gps.topics.a_2.a.get())
    }

    @Test
    fun crashHandlerReportsOnlySdkFramesAndAlwaysChains() {
        val chained = mutableListOf<Throwable>()
        val handler = CrashReportHandler { _, t -> chained.add(t) }
        // A crash with only an app frame is passed to the chained handler and nothing else. When
        // the cause has a com.facebook frame, the handler also logs CrashReport under
        // InstrumentData and records that class. Both crashes reach the chained handler, in order.
        val plain = RuntimeException("app").apply { stackTrace = arrayOf(StackTraceElement("com.valtavo.X", "m", "X", 1)) }
        handler.uncaughtException(Thread.currentThread(), plain)
        assertTrue(logs("InstrumentData").isEmpty())
        val cause = IllegalStateException().apply { stackTrace = arrayOf(StackTraceElement("com.facebook.Y", "m", "Y", 1)) }
        val sdk = RuntimeException("sdk", cause).apply { stackTrace = plain.stackTrace }
        handler.uncaughtException(Thread.currentThread(), sdk)
        assertEquals(listOf("CrashReport"), logs("InstrumentData"))
        assertEquals(listOf(plain, sdk), chained)
        assertTrue(instrument.CrashAnalyzer.crashedClasses.contains("com.facebook.Y"))
    }

    @Test
    fun flowWrapperMapsPreferencesOrEmitsItsSource() = runBlocking {
        val prefs = mutablePreferencesOf(DataStoreProvider.select to "s", DataStoreProvider.smart to false)
        val got = mutableListOf<Any?>()
        // Mode 0 emits the select preference and mode 4 emits smart. Mode 9 emits its source
        // object itself.
        FlowCollectWrapper(flowOf(prefs), 0).collect { got.add(it) }
        FlowCollectWrapper(flowOf(prefs), 4).collect { got.add(it) }
        FlowCollectWrapper("x", 9).collect { got.add(it) }
        assertEquals(listOf("s", false, "x"), got)
    }

    @Test
    fun contextFunctionKeepsTheInterceptorLastAndSuppressorAddsSuppressed() {
        // Mode 2 puts the CoroutineName before the dispatcher in the printed result, even though
        // the dispatcher was passed first, so the interceptor stays last. Mode 1 joins a string
        // and an element's text with ", ".
        val ctx = ContextFunction(2).invoke(Dispatchers.IO, CoroutineName("n"))
        assertEquals("[CoroutineName(n), Dispatchers.IO]", ctx.toString())
        assertEquals("a, b", ContextFunction(1).invoke("a", object : AbstractCoroutineContextElement(CoroutineName) {
            override fun toString() = "b"
        }))
        val cause = RuntimeException(); val extra = IOException()
        // The suppressor attaches extra as the only suppressed exception of cause.
        exceptions.ThrowableSuppressor().addSuppressed(cause, extra)
        assertSame(extra, cause.suppressed.single())
    }

    @Test
    fun fensaTixTracksOnlyWhenEnabled() {
        val a = Any(); val b = Any()
        // A crash recorded while tracking is off is not tracked. An object recorded while it is on
        // stays tracked after tracking is switched off again. The whole test logs exactly one
        // FensaTix line under InstrumentData.
        FensaTix.enabled = false
        FensaTix.recordCrash(a, RuntimeException())
        assertFalse(FensaTix.isTracked(a))
        FensaTix.enabled = true
        FensaTix.recordCrash(b, RuntimeException())
        FensaTix.enabled = false
        assertTrue(FensaTix.isTracked(b))
        assertEquals(listOf("FensaTix"), logs("InstrumentData"))
    }
}
