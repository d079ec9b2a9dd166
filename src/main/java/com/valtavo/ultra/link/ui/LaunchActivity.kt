/*
 * Runs the launch screen: it gathers ad consent, starts the mobile ads SDK once, then shows an
 * opening ad and moves on to HomeActivity. Either the consent callback or an earlier consent lets
 * initializeMobileAdsSdk run MobileAds.initialize off the main thread, and then loadAd runs on the
 * UI thread. loadAd starts two coroutines in lifecycleScope: one shows the "cood_open" ad after
 * one second, and the other polls ServerRepository.source. The ad's callback and the poll each
 * call startHomeActivity.
 */
package com.valtavo.ultra.link.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.MobileAds
import com.valtavo.ultra.link.R
import com.valtavo.ultra.link.base.BaseActivity
import com.valtavo.ultra.link.repository.ServerRepository
import com.valtavo.ultra.link.util.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class LaunchActivity : BaseActivity() {

    lateinit var googleMobileAdsConsentManager: ConsentManager
    /**
     * Both the consent callback and the canRequestAds check can start initialization, so this flag
     * lets only the first call proceed.
     */
    private val adsInitStarted = AtomicBoolean(false)

    override fun getLayoutId(): Int? {
        return R.layout.activity_launch
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun initListeners() {
        googleMobileAdsConsentManager = ConsentManager.getInstance(applicationContext)

        googleMobileAdsConsentManager.gatherConsent(this) {
            initializeMobileAdsSdk()
        }

        // Covers consent already given earlier, without waiting for gatherConsent's callback; if
        // both fire, adsInitStarted turns the second call into a no-op.
        if (googleMobileAdsConsentManager.canRequestAds) {
            initializeMobileAdsSdk()
        }
    }

    fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the caller that sees false goes on.
        if (adsInitStarted.getAndSet(true)) return
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@LaunchActivity) {}
            runOnUiThread {
                loadAd()
            }
        }
    }

    private fun loadAd() {
        lifecycleScope.launch {
            delay(1000)
            showAd(this@LaunchActivity, "cood_open", 6666L, {
                startHomeActivity()
            })
        }
        lifecycleScope.launch {
            // Poll for up to 13 x 500 ms until the server source switches to "new"
            for (i in 0..12) {
                delay(500)
                if (ServerRepository.source == "new") {
                    // cancel() only marks this job, so the return ends the loop and Home is
                    // started once.
                    cancel()
                    startHomeActivity()
                    return@launch
                }
            }
            // Reached after all 13 polls, about 6.5 seconds, pass without "new", so Home is still
            // started.
            startHomeActivity()
        }
    }

    fun startHomeActivity() {
        startActivity(Intent(baseContext, HomeActivity::class.java))
        finish()
    }
}
