/*
 * A runnable whose id picks one of two startup tasks. Id 0 expects a LaunchActivity and launches
 * one of two ad-loading coroutines in its lifecycle scope; which one depends on whether AdUtil
 * allows the "cood_open" placement. Any other id expects a HomeActivity and shows its lazily held
 * notable dialog.
 */
package com.valtavo.ultra.link.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valtavo.ultra.ad.AdUtil;
import com.valtavo.ultra.link.base.BaseActivity;
import com.valtavo.ultra.link.dialog.NotableDialog;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartupRunnable implements Runnable {
    public final int id;
    public final BaseActivity activity;

    public StartupRunnable(BaseActivity baseActivity, int id) {
        this.id = id;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                LaunchActivity launchActivity = (LaunchActivity) this.activity;
                // The check runs when the runnable executes, not when it is built, so it reflects
                // the ad state at that moment.
                if (AdUtil.canShow("cood_open")) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(launchActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new LaunchActivity$loadAd$1(launchActivity, null));
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(launchActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new LaunchActivity$loadAd$2(launchActivity, null));
                }
                return;
            // Casting to HomeActivity throws ClassCastException if a non-zero id was paired with
            // another activity.
            default:
                ((NotableDialog) ((HomeActivity) this.activity).notableDialog.getValue()).show();
                return;
        }
    }
}
