/*
 * One listener class serves two buttons of an AdTimeDialog, and the type code decides which action
 * a click takes.
 */
package com.valtavo.ultra.link.dialog;

import android.view.View;

public final class AdTimeDialogClickListener implements View.OnClickListener {
    public final AdTimeDialog dialog;
    public final int type;

    public AdTimeDialogClickListener(AdTimeDialog adTimeDialog, int type) {
        this.type = type;
        this.dialog = adTimeDialog;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 only closes the dialog; any other type first runs the dialog's dismiss action and
        // then closes, so that action runs while the dialog is still showing.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.getDismissAction().invoke();
                this.dialog.dismiss();
                return;
        }
    }
}
