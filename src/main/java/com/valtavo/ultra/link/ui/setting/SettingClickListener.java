/*
 * Dispatches settings-screen taps by constructor id. The targets are the help, privacy and terms
 * pages, the smart and filter screens, a subscription entry, a share sheet, or the store listing.
 * Each branch only starts an activity or chooser from SetActivity and returns; nothing is stored.
 */
package com.valtavo.ultra.link.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.google.android.gms.internal.measurement.u3_2;

public final class SettingClickListener implements View.OnClickListener {
    public final int id;
    public final SetActivity activity;

    public SettingClickListener(SetActivity setActivity, int id) {
        this.id = id;
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        SetActivity setActivity = this.activity;
        switch (this.id) {
            case 0:
                setActivity.startActivity(new Intent(setActivity.getBaseContext(), HelpActivity.class));
                return;
            case 1:
                setActivity.startActivity(new Intent(setActivity.getBaseContext(), PrivacyActivity.class));
                return;
            case 2:
                setActivity.startActivity(new Intent(setActivity.getBaseContext(), TermActivity.class));
                return;
            case 3:
                // These two intents use the activity itself as the context while the branches
                // above use getBaseContext; either way the target class is resolved in this
                // package.
                setActivity.startActivity(new Intent(setActivity, SmartActivity.class));
                return;
            case 4:
                setActivity.startActivity(new Intent(setActivity, FilterAppActivity.class));
                return;
            case 5:
                // The flag u3_2.b chooses between opening the store's subscription page in an
                // external viewer and opening ValueActivity inside the app.
                if (u3_2.b) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                    setActivity.startActivity(intent);
                } else {
                    setActivity.startActivity(new Intent(setActivity.getBaseContext(), ValueActivity.class));
                }
                return;
            case 6:
                // The shared text is the store details link with the running package name
                // appended, so it follows whatever package the app is installed under.
                ShareCompat.IntentBuilder.from(setActivity).setType("text/plain")
                        .setChooserTitle("Share this app with others")
                        .setText("https://play.google.com/store/apps/details?id="
                        + setActivity.getBaseContext().getPackageName()).startChooser();
                return;
            default:
                // Starting a market: URI throws when no app can handle it. The catch turns that
                // case into a short toast instead of a crash.
                Uri uri = Uri.parse("market://details?id=" + setActivity.getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    setActivity.startActivity(marketIntent);
                } catch (Exception e) {
                    Toast.makeText(setActivity.getBaseContext(), "Can't open app store", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
