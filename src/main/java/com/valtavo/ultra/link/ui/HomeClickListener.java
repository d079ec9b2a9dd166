/*
 * Dispatches home-screen clicks by the id given at construction. Ids 0 and 1 both toggle the
 * connection, 2 shows the server ad, 3 opens settings, 4 adds time and shows a toast, and any
 * higher id shows the add-time ad. The server-ad and settings actions do nothing while
 * HomeActivity.isConnecting is set. Both ad paths check and set the activity's serverRequested
 * flag, so while it stays true neither ad path starts another request.
 */
package com.valtavo.ultra.link.ui;

import android.content.Intent;
import android.view.View;

import com.valtavo.ultra.link.base.BaseActivity;
import com.valtavo.ultra.link.ui.setting.SetActivity;
import com.valtavo.ultra.link.vm.ConnectionViewModel;

public final class HomeClickListener implements View.OnClickListener {
    public final int id;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int id) {
        this.id = id;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        switch (this.id) {
            case 0:
                homeActivity.toggleConnection();
                return;
            case 1:
                homeActivity.toggleConnection();
                return;
            case 2:
                if (!HomeActivity.isConnecting) {
                    // Guard against showing the ad twice on repeated clicks
                    if (!homeActivity.serverRequested) {
                        homeActivity.serverRequested = true;
                        // HomeActionCallback gets id 3 here and id 2 on the addTime path, which
                        // keeps the two ad results apart.
                        BaseActivity.showAd(homeActivity, "server", 0L, new HomeActionCallback(homeActivity, 3));
                    }
                }
                return;
            case 3:
                if (!HomeActivity.isConnecting) {
                    homeActivity.startActivity(new Intent(homeActivity.getBaseContext(), SetActivity.class));
                }
                return;
            case 4:
                // addTime is called statically, so the added time does not depend on this activity
                // instance, and the toast text is fixed rather than read from the amount.
                ConnectionViewModel.addTime();
                homeActivity.showToast("+ 20 mins");
                return;
            // Any id above 4 shows the "addTime" ad, guarded by the same serverRequested flag as
            // the server ad.
            default:
                if (!homeActivity.serverRequested) {
                    homeActivity.serverRequested = true;
                    BaseActivity.showAd(homeActivity, "addTime", 0L, new HomeActionCallback(homeActivity, 2));
                }
                return;
        }
    }
}
