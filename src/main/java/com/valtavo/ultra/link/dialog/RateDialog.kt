package com.valtavo.ultra.link.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import com.valtavo.ultra.link.R

class RateDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rate)
        val next = findViewById<View>(R.id.next)
        next.setOnClickListener { dismiss() }
        val rate = findViewById<View>(R.id.rate)
        rate.setOnClickListener {
            // Opens the store listing for this app's own package id.
            val intent = Intent.parseUri("market://details?id=${context.packageName}", 0)
            context.startActivity(intent)
            dismiss()
        }
        val feedback = findViewById<View>(R.id.feedback)
        feedback.setOnClickListener {
            // The mailto URI supplies the address, and the subject goes in as an extra.
            val intent = Intent.parseUri("mailto:feedback@example.com", 0)
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback")
            context.startActivity(intent)
            dismiss()
        }
        val line1 = findViewById<View>(R.id.line1)

        val ratingBar = findViewById<AppCompatRatingBar>(R.id.rating_bar)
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
