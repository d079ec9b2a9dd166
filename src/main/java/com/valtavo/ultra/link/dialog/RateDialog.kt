/*
 * Asks for a star rating and changes which action is offered according to the score. The next,
 * rate and feedback views each get a RateDialogClickListener with this dialog and their own code,
 * 0, 1 or 2.
 */
package com.valtavo.ultra.link.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import com.valtavo.ultra.link.R

class RateDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rate)
        val next = findViewById<View>(R.id.next)
        next.setOnClickListener(RateDialogClickListener(this, 0))
        val rate = findViewById<View>(R.id.rate)
        rate.setOnClickListener(RateDialogClickListener(this, 1))
        val feedback = findViewById<View>(R.id.feedback)
        feedback.setOnClickListener(RateDialogClickListener(this, 2))
        val line1 = findViewById<View>(R.id.line1)

        val ratingBar = findViewById<AppCompatRatingBar>(R.id.rating_bar)
        // The test is strictly above 2.5: three stars offers rate, while 2.5 or less offers
        // feedback; line1 and next stay visible either way.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating > 2.5f) {
                feedback.visibility = View.GONE
                rate.visibility = View.VISIBLE
                line1.visibility = View.VISIBLE
                next.visibility = View.VISIBLE
            } else {
                feedback.visibility = View.VISIBLE
                rate.visibility = View.GONE
                line1.visibility = View.VISIBLE
                next.visibility = View.VISIBLE
            }
        }
    }
}
