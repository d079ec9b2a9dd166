/*
 * Exercises the app's dialogs and a toolbar back button on real activities under Robolectric.
 * RateDialog switches between its rate and feedback buttons by rating. From DisconnectActivity its
 * buttons start FeedbackActivity, try the store or just close. LoadingDialog's spinner and the
 * back button are checked by their effect.
 */
package com.valtavo.ultra.link.dialog

import android.app.Dialog
import android.view.View
import android.view.animation.Animation
import android.widget.RatingBar
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.ui.DisconnectActivity
import com.valtavo.ultra.link.ui.setting.FeedbackActivity
import com.valtavo.ultra.link.ui.setting.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    @Test
    fun rateDialogShowsRateOrFeedbackByRating() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val dialog = RateDialog(activity).apply { show() }
        val rate = dialog.findViewById<View>(R.id.rate)
        val feedback = dialog.findViewById<View>(R.id.feedback)
        // A rating of 3 shows rate and hides feedback, while 2.5 swaps them, so the split lies
        // between 2.5 and 3.
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(rate.visibility, feedback.visibility))
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 2.5f
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(rate.visibility, feedback.visibility))
    }

    @Test
    fun rateDialogFromDisconnectOpensFeedbackOrTheStoreOrCloses() {
        // No app here takes market: links, as on a device without a store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val disconnect = Robolectric.buildActivity(DisconnectActivity::class.java).setup().get()
        // Each btn_rate tap opens a new dialog; the latest one is fetched and given the rating.
        fun rated(rating: Float): Dialog {
            disconnect.findViewById<View>(R.id.btn_rate).performClick()
            return ShadowDialog.getLatestDialog().apply { findViewById<RatingBar>(R.id.rating_bar).rating = rating }
        }
        // dialog keeps the first dialog, rated 2 and left through feedback; the isShowing checks
        // below are made on it.
        val dialog = rated(2f)
        dialog.findViewById<View>(R.id.feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(disconnect).nextStartedActivity.component?.className)
        rated(5f).findViewById<View>(R.id.rate).performClick()
        assertEquals("Can't open app store", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        rated(5f).findViewById<View>(R.id.next).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loadingDialogKeepsSpinning() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val spin = LoadingDialog(activity).apply { show() }.rotateView.animation
        // An infinite repeat with a positive duration keeps the spinner turning for as long as the
        // dialog is shown.
        assertEquals(Animation.INFINITE, spin.repeatCount)
        assertTrue(spin.duration > 0)
    }

    @Test
    fun barBackButtonLeavesTheScreen() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // The tap must finish HelpActivity itself, not only change a view.
        activity.findViewById<View>(R.id.back_previous).performClick()
        assertTrue(activity.isFinishing)
    }
}
