/*
 * Click handler for the success screen: id 0 shows the rate dialog, id 1 adds time and shows a
 * fixed "+ 20 mins" toast, and any other id runs the activity's close listener.
 */
package com.valtavo.ultra.link.ui;

import android.view.View;

import com.valtavo.ultra.link.dialog.RateDialog;
import com.valtavo.ultra.link.vm.ConnectionViewModel;

public final class SuccessClickListener implements View.OnClickListener {
    public final int id;
    public final SuccessActivity activity;

    public SuccessClickListener(SuccessActivity successActivity, int id) {
        this.id = id;
        this.activity = successActivity;
    }

    @Override
    public final void onClick(View view) {
        SuccessActivity successActivity = this.activity;
        switch (this.id) {
            case 0:
                ((RateDialog) successActivity.rateDialog.getValue()).show();
                return;
            case 1:
                ConnectionViewModel.addTime();
                successActivity.showToast("+ 20 mins");
                return;
            default:
                // The close listener takes no argument, so the clicked view is not passed on.
                successActivity.getCloseListener().invoke();
                return;
        }
    }
}
