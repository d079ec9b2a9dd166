/*
 * Shows a tap-to-dismiss dialog with an ad button and a minutes label that follows
 * ConnectionViewModel.adTime. While the fragment is started, a coroutine collects
 * ConnectionViewModel.adState and uses each emission only as a signal to re-read adTime. onStop
 * cancels that coroutine and the next onStart launches a fresh one, so at most one runs at a time.
 */
package com.valtavo.ultra.link.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.vm.ConnectionViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdTimeDialog : DialogFragment() {

    /**
     * Runs right after dismiss on either tap; callers set it before showing, and it does nothing
     * by default.
     */
    var dismissAction: () -> Unit = {}
    var job: Job? = null
    private var timeText: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UltraDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.dialog_add_ad_time, container, false)
        timeText = inflate?.findViewById(R.id.tv_time)
        inflate?.findViewById<View>(R.id.dialog_root)?.setOnClickListener {
            dismiss()
            dismissAction()
        }
        inflate?.findViewById<View>(R.id.show_ad_button)?.setOnClickListener {
            dismiss()
            dismissAction()
        }
        return inflate
    }

    override fun onStart() {
        super.onStart()
        // Runs on the main dispatcher until onStop cancels the job
        job = GlobalScope.launch(Dispatchers.Main) {
            ConnectionViewModel.adState.collect {
                // The emitted value is ignored and adTime is read directly, so an adTime of
                // 1,200,000 shows as "20 mins".
                timeText?.text =
                    String.format(Locale.getDefault(), "%d mins", ConnectionViewModel.adTime / 60000)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the reference lets the next onStart launch a new collector without a stale job
        // left behind.
        job?.cancel(null)
        job = null
    }

}
