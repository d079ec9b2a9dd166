/*
 * Click listener for a VpnDialog's two buttons; the type code picks the button.
 */
package com.valtavo.ultra.link.dialog;

import android.view.View;

public final class VpnDialogClickListener implements View.OnClickListener {
    public final VpnDialog dialog;
    public final int type;

    public VpnDialogClickListener(VpnDialog vpnDialog, int type) {
        this.type = type;
        this.dialog = vpnDialog;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 runs cancelAction before dismissing; other types dismiss first and then run
        // okAction, so okAction runs after the dialog is already dismissed.
        switch (this.type) {
            case 0:
                this.dialog.getCancelAction().invoke();
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                this.dialog.getOkAction().invoke();
                return;
        }
    }
}
