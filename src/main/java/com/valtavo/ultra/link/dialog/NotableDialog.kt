/*
 * Shows a fixed notice layout as a plain dialog; tapping out_of_app closes it, and nothing is
 * reported back to the caller.
 */
package com.valtavo.ultra.link.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.valtavo.ultra.link.R

class NotableDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notable)
        findViewById<TextView>(R.id.out_of_app).setOnClickListener { dismiss() }
    }
}
