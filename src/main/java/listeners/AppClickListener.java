/*
 * Handles a tap on an app row. It toggles the app's package in the adapter's selected set, then
 * updates the row's select view. The constructor only stores the row's holder, adapter, app and
 * position.
 */
package listeners;

import android.view.View;

import com.valtavo.ultra.link.adapter.AppAdapter;

import model.AppInfo;

/**
 * Toggles the tapped app's package in the bypass list and its row's selected state.
 */
public final class AppClickListener implements View.OnClickListener {
    public final AppAdapter.AppHolder holder;
    public final AppAdapter adapter;
    public final AppInfo app;
    public final int position;

    public AppClickListener(AppAdapter.AppHolder holder, AppAdapter adapter, AppInfo app, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.app = app;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Set.remove returns false when the package was absent, so the package is added. Otherwise
        // the removal itself is the toggle.
        if (!adapter.getSelectedPackages().remove(app.getPackageName())) {
            adapter.getSelectedPackages().add(app.getPackageName());
        }
        // The view is marked selected when the package is not in the set. After a tap that removes
        // the package, the row shows as selected.
        holder.getSelectView().setSelected(!adapter.getSelectedPackages().contains(app.getPackageName()));
    }
}
