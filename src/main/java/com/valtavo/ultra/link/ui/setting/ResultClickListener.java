/*
 * One click handler serves two screens. Id 0 expects a SmartActivity and launches
 * ToggleSmartAction in its lifecycle scope; any other id expects a FeedbackResultActivity and
 * closes it.
 */
package com.valtavo.ultra.link.ui.setting;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valtavo.ultra.link.base.BaseActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResultClickListener implements View.OnClickListener {
    public final int id;
    public final BaseActivity activity;

    public ResultClickListener(BaseActivity baseActivity, int id) {
        this.id = id;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SmartActivity smartActivity = (SmartActivity) this.activity;
                // The coroutine is bound to the activity's lifecycle scope, so it is cancelled if
                // the screen is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(smartActivity), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new ToggleSmartAction(smartActivity, null));
                return;
            default:
                // The cast is checked even though only Activity.finish is used, so another
                // activity passed with a non-zero id throws ClassCastException.
                Activity feedbackActivity = (FeedbackResultActivity) this.activity;
                feedbackActivity.finish();
                return;
        }
    }
}
