/*
 * Handles clicks on the feedback screen for one option index fixed at construction. Index 0 closes
 * the screen and opens FeedbackResultActivity. Any other index repaints the activity's speed,
 * network, ping and fb views so that one gets feed_select and the other three get feed_unselect.
 * The selection is kept only in those view backgrounds, and each click of this kind rewrites all
 * four.
 */
package com.valtavo.ultra.link.ui.setting

import android.content.Intent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.valtavo.ultra.link.R

class FeedbackOptionListener(
    val activity: FeedbackActivity,
    val optionIndex: Int,
) : View.OnClickListener {

    /**
     * The view argument is ignored. The result depends only on optionIndex, so the listener acts
     * the same on whichever view it is attached to.
     */
    override fun onClick(view: View?) {
        when (optionIndex) {
            0 -> {
                // finish() only marks the activity to close, so the startActivity call below still
                // runs with this activity as its context.
                activity.finish()
                activity.startActivity(Intent(activity.baseContext, FeedbackResultActivity::class.java))
                return
            }
            1 -> {
                // All four backgrounds are set on each click, not just the chosen one. This clears
                // the previously selected view, so exactly one stays highlighted.
                activity.speed.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_select)
                activity.network.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.ping.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.fb.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
            }
            2 -> {
                activity.speed.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.network.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_select)
                activity.ping.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.fb.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
            }
            3 -> {
                activity.speed.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.network.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.ping.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_select)
                activity.fb.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
            }
            else -> {
                // Any index not matched above lands here and highlights fb, including negative
                // values and values above 3. For example, index 7 selects fb.
                activity.speed.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.network.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.ping.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_unselect)
                activity.fb.background =
                    AppCompatResources.getDrawable(activity.baseContext, R.drawable.feed_select)
            }
        }
    }


}
