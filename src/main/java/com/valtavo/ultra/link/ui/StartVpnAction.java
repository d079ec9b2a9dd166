/*
 * Starts the VPN for a server passed in as a ServerBean. It builds the server's config string,
 * reads the stored "disAllow" list from the activity's shared preferences, and passes these with
 * the direct flag to UltraVpnApi.startVpn. If that call returns normally, it launches
 * ConnectTimeoutAction in the activity's lifecycle scope. Any exception in these steps is
 * reported, logged as "vpn_error_start", and handed to onStartFailed. The function always returns
 * Unit.
 */
package com.valtavo.ultra.link.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import com.welreren.stroke.UltraVpnApi;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.gson.JsonSyntaxException;
import com.valtavo.ultra.link.data.ServerBean;
import com.valtavo.ultra.link.ui.setting.StringListTypeToken;
import com.valtavo.ultra.link.util.AnalysisUtil;
import com.valtavo.ultra.link.util.JsonUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartVpnAction implements Function1 {
    public final HomeActivity activity;
    public final boolean direct;

    public StartVpnAction(HomeActivity homeActivity, boolean direct) {
        this.activity = homeActivity;
        this.direct = direct;
    }

    @Override
    public final Object invoke(Object obj) {
        HomeActivity homeActivity = this.activity;
        ServerBean serverBean = (ServerBean) obj;
        try {
            // This flag is set before any step that can throw, so it is already true when
            // onStartFailed runs on the failure path.
            homeActivity.connectPending = true;
            String config = com.facebook.appevents.internal.d.config(serverBean);
            String countryCode = serverBean.getCountry_code();
            // A missing key gives null, and the list passed to startVpn is then null.
            String disallowed = homeActivity.getSharedPrefs().getString("disAllow", null);
            ArrayList list;
            if (disallowed != null) {
                try {
                    // For example, a stored "\"a\",\"b\"" is parsed as ["a","b"]. Malformed JSON
                    // is printed and treated like a missing value, so startVpn gets a null list.
                    StringListTypeToken listType = new StringListTypeToken();
                    // A stored value without brackets is wrapped into a JSON array before parsing
                    list = !StringsKt.startsWith(disallowed, "[", false)
                            ? JsonUtils.INSTANCE.fromJson("[" + disallowed + "]", listType)
                            : JsonUtils.INSTANCE.fromJson(disallowed, listType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    list = null;
                }
            } else {
                list = null;
            }
            // The two "name" arguments are fixed literals, not values taken from the server bean.
            UltraVpnApi.startVpn(homeActivity, config, countryCode, "name", "name", list, this.direct);
            // The timeout coroutine is launched only when startVpn returns without throwing.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ConnectTimeoutAction(homeActivity, null));
        } catch (Exception e) {
            u3_2.c().a("start_vpn");
            u3_2.c().b(e);
            AnalysisUtil.INSTANCE.logEvent("vpn_error_start", null);
            homeActivity.onStartFailed();
        }
        return Unit.INSTANCE;
    }
}
