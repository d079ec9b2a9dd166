// Stand-in for a shrunk Play services ads-identifier client (AdvertisingIdClient.getAdvertisingIdInfo as b_2.a).
package c1;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class b_2 {
    /** Advertising id info: a is the id. */
    public static final class Info {
        public final String a;

        Info(String id) {
            this.a = id;
        }
    }

    /** The device's advertising id, made once and kept in the app's preferences. */
    public static Info a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("adid", Context.MODE_PRIVATE);
        String id = prefs.getString("adid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("adid", id).apply();
        }
        return new Info(id);
    }
}
