/*
 * Click listener for an AddSuccessDialog, built with a type code like its sibling dialog
 * listeners.
 */
package com.valtavo.ultra.link.dialog;

import android.view.View;

public final class AddSuccessDialogClickListener implements View.OnClickListener {
    public final AddSuccessDialog dialog;
    public final int type;

    public AddSuccessDialogClickListener(AddSuccessDialog addSuccessDialog, int type) {
        this.type = type;
        this.dialog = addSuccessDialog;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 and every other type both dismiss the dialog and do nothing else.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
