// Stands in for the Google Mobile Ads client singleton (shrunk to f1.s_2): d is the instance, c its flag store.
package f1;

import com.google.android.gms.internal.ads.tg;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public final class s_2 {
    /** Flag values: an override set for a key, else the flag's default. */
    public static final class Flags {
        public final Map<String, Object> overrides = new ConcurrentHashMap<>();

        public Object a(tg flag) {
            Object value = overrides.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }
    }

    public static final s_2 d = new s_2();

    public final Flags c = new Flags();
}
