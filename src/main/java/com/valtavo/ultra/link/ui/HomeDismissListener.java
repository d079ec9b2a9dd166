/*
 * Closes the home activity whenever the dialog it is attached to is dismissed, whether by a
 * button, back, or a programmatic dismiss.
 */
package com.valtavo.ultra.link.ui;

import android.content.DialogInterface;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    public HomeDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
