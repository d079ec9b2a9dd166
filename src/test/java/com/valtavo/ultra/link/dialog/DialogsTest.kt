package com.valtavo.ultra.link.dialog

import android.view.View
import android.widget.RatingBar
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.ui.setting.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    @Test
    fun rateDialogShowsRateOrFeedbackByRating() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val dialog = RateDialog(activity).apply { show() }
        val rate = dialog.findViewById<View>(R.id.rate)
        val feedback = dialog.findViewById<View>(R.id.feedback)
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(rate.visibility, feedback.visibility))
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 2.5f
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(rate.visibility, feedback.visibility))
    }

    @Test
    fun barBackButtonLeavesTheScreen() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.back_previous).performClick()
        assertTrue(activity.isFinishing)
    }
}
