/*
 * Click handler for the value screen: id 0 launches SubscribeAction in the activity's lifecycle
 * scope, id 1 opens the terms page, and any other id opens the privacy page.
 */
package com.valtavo.ultra.link.ui.setting;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ValueClickListener implements View.OnClickListener {
    public final int id;
    public final ValueActivity activity;

    public ValueClickListener(ValueActivity valueActivity, int id) {
        this.id = id;
        this.activity = valueActivity;
    }

    @Override
    public final void onClick(View view) {
        ValueActivity valueActivity = this.activity;
        switch (this.id) {
            case 0:
                // The click only starts the coroutine and returns at once. Because it is bound to
                // the lifecycle scope, SubscribeAction is cancelled if the screen is destroyed
                // first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(valueActivity), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new SubscribeAction(valueActivity, null));
                return;
            case 1:
                // Both pages are opened with the base context, the same way SetActivity opens
                // them.
                valueActivity.startActivity(new Intent(valueActivity.getBaseContext(), TermActivity.class));
                return;
            default:
                valueActivity.startActivity(new Intent(valueActivity.getBaseContext(), PrivacyActivity.class));
                return;
        }
    }
}
