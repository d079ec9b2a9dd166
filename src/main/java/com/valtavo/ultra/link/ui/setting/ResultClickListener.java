package com.valtavo.ultra.link.ui.setting;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valtavo.ultra.link.base.BaseActivity;

import kotlinx.coroutines.b0_2;

/**
 * Shared listener: id 0 expects a SmartActivity, and any other id expects a
 * FeedbackResultActivity. A mismatch throws ClassCastException.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final int id;
    public final BaseActivity activity;

    public ResultClickListener(BaseActivity baseActivity, int i) {
        this.id = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SmartActivity smartActivity = (SmartActivity) this.activity;
                b0_2.r(LifecycleOwnerKt.getLifecycleScope(smartActivity), null, null,
                        new SmartActivity$setListener$1$1(smartActivity, null), 3);
                return;
            default:
                // Finishing returns the user to the previous screen.
                Activity feedbackActivity = (FeedbackResultActivity) this.activity;
                feedbackActivity.finish();
                return;
        }
    }
}
