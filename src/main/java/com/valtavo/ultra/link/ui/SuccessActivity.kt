/*
 * Shows the screen after a connection is made: it binds its views, follows the selected server and
 * countdown flows through SuccessCollector, and offers rate and add-time actions. The lateinit
 * views are set only in initViews, so getNativeView and the listeners fail if they run before it.
 * The show extra decides whether finish reports RESULT_OK to the caller.
 */
package com.valtavo.ultra.link.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.valtavo.ultra.ad.view.NativeView
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.datastore.DataStoreProvider
import com.valtavo.ultra.link.dialog.AdTimeDialog
import com.valtavo.ultra.link.dialog.LoadingDialog
import com.valtavo.ultra.link.repository.ServerRepository
import com.valtavo.ultra.link.util.AnalysisUtil
import com.valtavo.ultra.link.vm.ConnectionViewModel
import kotlinx.coroutines.launch

class SuccessActivity : BaseActivity() {
    lateinit var connectedCounter: AppCompatTextView
    private lateinit var nativeView: NativeView
    lateinit var connectLineTitle: TextView
    lateinit var connectLineLatency: TextView
    lateinit var rate: View
    lateinit var addTime: AppCompatTextView
    lateinit var addAdTime: View
    lateinit var iconView: AppCompatImageView
    /**
     * Taps on rate do nothing until isReady is true; nothing in this class sets it.
     */
    var isReady: Boolean = false
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Factory case 1 is cast to AdTimeDialog, so the cast throws if that case returns another
     * type.
     */
    private val adTimeDialog by lazy { ActivityDialogFactory(this, 1)() as AdTimeDialog }
    @JvmField
    val rateDialog = lazy(ActivityDialogFactory(this, 0))
    private var resultPending = true
    val closeListener: () -> Unit = {
        finish()
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_success
    }

    override fun getNativeView(): NativeView {
        return nativeView
    }

    override fun initViews() {
        this.connectedCounter = findViewById(R.id.connected_counter)
        this.nativeView = findViewById(R.id.native_view)
        this.connectLineTitle = findViewById(R.id.connect_line_title)
        this.connectLineLatency = findViewById(R.id.connect_line_latency)
        this.rate = findViewById(R.id.rate_result)
        this.addTime = findViewById(R.id.add_time)
        this.addAdTime = findViewById(R.id.add_ad_time)
        this.iconView = findViewById(R.id.img_icon)
    }

    override fun initListeners() {
        rate.setOnClickListener {
            if (isReady) SuccessClickListener(this@SuccessActivity, 0).onClick(it)
        }
        addTime.setOnClickListener {
            AnalysisUtil.logEventAndNet("time_ad_btn_show", null)
            adTimeDialog.show(supportFragmentManager, "addialog")
        }
        addAdTime.setOnClickListener {
            ActivityDialogFactory(this, 2)()
        }
        lifecycleScope.launch {
            ConnectionViewModel.connection.collect {
                // The rate button is visible only while the connection flow emits true.
                rate.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initData() {
        // A caller that passes show=true, as HomeResultHandler case 1 does, gets no result;
        // without the extra, resultPending stays true and finish sets RESULT_OK.
        resultPending = !intent.getBooleanExtra("show", false)
        lifecycleScope.launch {
            // The server list is loaded first while only the default source is set
            if (ServerRepository.source == "def") {
                ServerRepository.refreshServer()
            }
            // Because both calls share one coroutine, selectServer is collected only after
            // refreshServer has returned.
            DataStoreProvider.selectServer.collect(SuccessCollector(this@SuccessActivity, 0))
        }
        // The countdown runs in its own coroutine so that it is not held up behind the
        // selectServer collection above.
        lifecycleScope.launch {
            ConnectionViewModel.countdownState.collect(SuccessCollector(this@SuccessActivity, 1))
        }
        showNativeAd("nativeSuccess") {}
        // The add-time dialog opens every time the screen starts, under the same addialog tag that
        // the add-time button uses.
        adTimeDialog.show(supportFragmentManager, "addialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // loadingDialog is lazy, so if nothing used it before, this call creates it just to
        // dismiss it.
        loadingDialog.dismiss()
    }

    override fun finish() {
        if (resultPending) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }
}
