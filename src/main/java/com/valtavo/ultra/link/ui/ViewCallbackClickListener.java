/*
 * Forwards each click, with the clicked view, to the wrapped HomeActionCallback. Both branches
 * make the same call, so the id does not change the result.
 */
package com.valtavo.ultra.link.ui;

import android.view.View;

public final class ViewCallbackClickListener implements View.OnClickListener {
    public final int id;
    public final HomeActionCallback callback;

    public ViewCallbackClickListener(HomeActionCallback homeCallback, int id) {
        this.id = id;
        this.callback = homeCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.callback.invoke(view);
                return;
            default:
                this.callback.invoke(view);
                return;
        }
    }
}
