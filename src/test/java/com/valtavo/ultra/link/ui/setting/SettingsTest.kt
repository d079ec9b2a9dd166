/*
 * Robolectric tests of the settings screens: each test builds an activity through setup(), clicks
 * its views and checks the intents it started, the latest toast, the stored preferences or the
 * DataStore flag. Started activities are read from the shadow's queue one at a time, so each click
 * is followed by exactly one nextStartedActivity read. The filter tests share the "spv"
 * preferences: the filter screen reads their "disAllow" string when it is created and writes it
 * back on stop, so a test must write that string before building the screen.
 */
package com.valtavo.ultra.link.ui.setting

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.adapter.AppAdapter
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Uses commit() rather than apply() so the value is on disk before the activity reads it
     * during setup(); a null value removes the key, which the screen then sees as absent.
     */
    private fun filterWith(disAllow: String?): AppAdapter {
        context.getSharedPreferences("spv", 0).edit().putString("disAllow", disAllow).commit()
        val activity = Robolectric.buildActivity(FilterAppActivity::class.java).setup().get()
        return activity.findViewById<RecyclerView>(R.id.app_list).adapter as AppAdapter
    }

    @Test
    fun eachRowOpensWhatItNames() {
        val activity = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        val rows = mapOf(
            R.id.help_bt to HelpActivity::class.java, R.id.privacy_bt to PrivacyActivity::class.java,
            R.id.term_bt to TermActivity::class.java, R.id.ll_smart to SmartActivity::class.java,
            R.id.ll_filter to FilterAppActivity::class.java, R.id.add_value_bt to ValueActivity::class.java,
        )
        // Each click starts exactly one screen, and nextStartedActivity takes the oldest intent
        // off the queue, so every pair is checked against the intent its own click produced.
        for ((id, screen) in rows) {
            activity.findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        activity.findViewById<View>(R.id.share).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent under EXTRA_INTENT, and the store link is in
        // that inner intent's text extra.
        val text = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", text)
        // The rate intent is only recorded here, because this test does not turn on activity
        // checking.
        activity.findViewById<View>(R.id.rate).performClick()
        assertEquals("market://details?id=${context.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun rateWithoutStoreShowsToast() {
        val activity = Robolectric.buildActivity(SetActivity::class.java).setup().get()
        // With activity checking on, startActivity throws when nothing resolves the intent; no
        // store app is installed, so the rate click takes its failure path and shows the toast.
        shadowOf(context).checkActivities(true)
        activity.findViewById<View>(R.id.rate).performClick()
        assertEquals("Can't open app store", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun smartToggleFlipsStoredFlagAndImage() {
        val activity = Robolectric.buildActivity(SmartActivity::class.java).setup().get()
        val image = activity.findViewById<ImageView>(R.id.btn_image)
        // The first image is set only after the stored flag has loaded, so clicking earlier would
        // toggle a value that is not yet known.
        waitFor { image.drawable != null }
        val before = activity.smartEnabled
        image.performClick()
        waitFor { activity.smartEnabled == !before }
        // Reading the DataStore flow confirms that the new value was saved, not just held by the
        // activity.
        assertEquals(!before, runBlocking { DataStoreProvider.smartFlow.first() })
        val shown = shadowOf(image.drawable).createdFromResId
        // The image follows the new state: if before was true, the flag is now false and smart_off
        // is shown.
        assertEquals(if (before) R.drawable.smart_off else R.drawable.smart_on, shown)
    }

    @Test
    fun filterListsLaunchableAppsTogglesAndSavesOnStop() {
        // Registering one launcher activity from another package gives the list exactly one row.
        val other = ComponentName("com.example.other", "com.example.other.Main")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(other)
            addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val controller = Robolectric.buildActivity(FilterAppActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.app_list)
        val adapter = list.adapter as AppAdapter
        assertEquals(listOf("com.example.other"), adapter.apps.map { it.packageName })
        // A RecyclerView creates its rows only during layout; without measure and layout,
        // getChildAt(0) would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        row.performClick()
        assertEquals(listOf("com.example.other"), adapter.selectedPackages)
        // Clicking the row adds its package to selectedPackages, while the row's iv_select view
        // ends up not selected.
        assertEquals(false, row.findViewById<View>(R.id.iv_select).isSelected)
        // Moving the screen to stop is what saves the selection, as a JSON array string.
        controller.pause().stop()
        assertEquals("[\"com.example.other\"]", context.getSharedPreferences("spv", 0).getString("disAllow", null))
    }

    @Test
    fun bypassListReadsArrayBareListAndSurvivesBadJson() {
        // Three stored forms: a JSON array and a comma-separated list both give ["a.b", "c.d"],
        // and an unclosed array falls back to an empty list.
        assertEquals(listOf("a.b", "c.d"), filterWith("[\"a.b\",\"c.d\"]").selectedPackages)
        assertEquals(listOf("a.b", "c.d"), filterWith("a.b,c.d").selectedPackages)
        assertEquals(emptyList<String>(), filterWith("[\"a.b\"").selectedPackages)
    }

    @Test
    fun feedbackSelectsExactlyOneAndSubmitShowsResult() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.network.performClick()
        activity.ping.performClick()
        val marks = listOf(activity.speed, activity.network, activity.ping, activity.fb)
            .map { shadowOf(it.background).createdFromResId == R.drawable.feed_select }
        assertEquals(listOf(false, false, true, false), marks)
        activity.findViewById<View>(R.id.submit).performClick()
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackResultActivity::class.java.name, next.component!!.className)
        // The result screen is built from the intent the submit click started, so it receives
        // whatever extras were passed.
        val result = Robolectric.buildActivity(FeedbackResultActivity::class.java, next).setup().get()
        result.findViewById<View>(R.id.feedback_result_bt).performClick()
        assertTrue(result.isFinishing)
    }
}
