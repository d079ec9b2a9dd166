/*
 * Shows a confirmation dialog with a bonus label and a highlighted line of remaining free time,
 * and closes on a tap on the background or the OK button. Both texts are built once in
 * onCreateView, so they do not update while the dialog stays open.
 */
package com.valtavo.ultra.link.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.util.SysUtil
import com.valtavo.ultra.link.vm.ConnectionViewModel

class AddSuccessDialog : DialogFragment() {

    /**
     * Must be set before the view is created; a change made after that does not reach the shown
     * label.
     */
    var bonusText = "+ 20 mins"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UltraDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(R.layout.dialog_time, container, false)
        val timeView = inflate?.findViewById<TextView>(R.id.tv_time)
        timeView?.text = bonusText
        inflate?.findViewById<View>(R.id.dialog_root)?.setOnClickListener {
            dismiss()
        }
        inflate?.findViewById<View>(R.id.ok_button)?.setOnClickListener {
            dismiss()
        }
        inflate?.findViewById<TextView>(R.id.tv_info)?.apply {
            // Remaining minutes are freeTimeMillis minus the time elapsed since SysUtil.timestamp,
            // so 1,800,000 with 300,000 elapsed gives 1,500,000, shown as 25.
            val text = "Great! You have free time: ${
                (ConnectionViewModel.freeTimeMillis - (System.currentTimeMillis() - SysUtil.timestamp)) / 60000
            } mins"
            val span = SpannableString(text)
            // The index 26 used below is the length of "Great! You have free time:", so the colour
            // starts at the following space; a changed prefix needs that number changed too.
            val colorSpan = ForegroundColorSpan(Color.rgb(64, 255, 0))
            // Highlight everything after the fixed prefix
            span.setSpan(colorSpan, 26, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this@apply.text = span
        }
        return inflate
    }

}
