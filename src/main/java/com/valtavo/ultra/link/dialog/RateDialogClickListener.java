/*
 * Click listener for a RateDialog whose type code picks one of three actions: close, open this
 * app's store listing, or open FeedbackActivity. Every path ends by dismissing the dialog.
 */
package com.valtavo.ultra.link.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valtavo.ultra.link.ui.setting.FeedbackActivity;

public final class RateDialogClickListener implements View.OnClickListener {
    public final RateDialog dialog;
    public final int type;

    public RateDialogClickListener(RateDialog rateDialog, int type) {
        this.type = type;
        this.dialog = rateDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                Uri uri = Uri.parse("market://details?id=" + dialog.getContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Starting the intent throws when no installed app handles market links; the catch
                // shows a short toast, and the dialog is still dismissed.
                try {
                    dialog.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(dialog.getContext(), "Can't open app store", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                return;
            default:
                // This call is not guarded, so if it throws, dismiss never runs and the dialog
                // stays open.
                dialog.getContext().startActivity(new Intent(dialog.getContext(), FeedbackActivity.class));
                dialog.dismiss();
                return;
        }
    }
}
