/*
 * Asks the user to confirm or cancel and runs the matching callback before the dialog closes.
 */
package com.valtavo.ultra.link.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valtavo.ultra.link.R

class VpnDialog : DialogFragment() {

    /**
     * Both callbacks do nothing by default and are plain fields, so they must be set before
     * showing; a fragment the system recreates gets the defaults back.
     */
    var cancelAction: () -> Unit = {}
    var okAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UltraDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.dialog_vpn, container, false)
        inflate.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            cancelAction()
            dismiss()
        }
        inflate.findViewById<View>(R.id.tv_ok).setOnClickListener {
            okAction()
            dismiss()
        }
        return inflate
    }

}
