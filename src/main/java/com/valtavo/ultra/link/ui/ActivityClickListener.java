/*
 * One click handler serves two activities, and the constructor id picks the behaviour. Id 0
 * expects a FailActivity: it shows that activity's loading dialog and launches FailRetryAction in
 * its lifecycle scope. Any other id expects a DisconnectActivity and shows its lazily held rate
 * dialog.
 */
package com.valtavo.ultra.link.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valtavo.ultra.link.base.BaseActivity;
import com.valtavo.ultra.link.dialog.RateDialog;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityClickListener implements View.OnClickListener {
    public final int id;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity baseActivity, int id) {
        this.id = id;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // The cast throws ClassCastException if id 0 is paired with any other activity
                // type.
                FailActivity failActivity = (FailActivity) this.activity;
                failActivity.showLoadingDialog();
                // The retry coroutine is bound to the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed before it finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(failActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new FailRetryAction(failActivity, null));
                return;
            default:
                ((RateDialog) ((DisconnectActivity) this.activity).rateDialog.getValue()).show();
                return;
        }
    }
}
