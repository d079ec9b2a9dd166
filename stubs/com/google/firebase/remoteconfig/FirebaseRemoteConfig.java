// Stand-in for Firebase Remote Config: serves its defaults, overridden by the values published to it (by a test) once fetched and activated.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> published = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final List<ConfigUpdateListener> listeners = new ArrayList<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The server side: replaces the published values and tells update listeners which keys changed. */
    public void publish(Map<String, String> values) {
        Set<String> changed = new HashSet<>();
        List<ConfigUpdateListener> toNotify;
        synchronized (this) {
            for (String key : values.keySet()) {
                if (!Objects.equals(values.get(key), published.get(key))) changed.add(key);
            }
            for (String key : published.keySet()) {
                if (!values.containsKey(key)) changed.add(key);
            }
            published.clear();
            published.putAll(values);
            toNotify = new ArrayList<>(listeners);
        }
        if (changed.isEmpty()) return;
        ConfigUpdate update = new ConfigUpdate(changed);
        for (ConfigUpdateListener listener : toNotify) {
            listener.onUpdate(update);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Settings are ignored.
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, ? extends Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, ? extends Object> e : values.entrySet()) {
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Makes the published values active; true when that changed them. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(published);
        active.clear();
        active.putAll(published);
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        // No fetch happens: the values last published are activated at once, with no server
        // request.
        return activate();
    }

    public synchronized ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
        return () -> {
            synchronized (FirebaseRemoteConfig.this) {
                listeners.remove(listener);
            }
        };
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public double getDouble(String key) {
        try {
            // A value that does not parse gives 0 even when a default exists; the real SDK falls
            // back to the default first.
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case is true; the real SDK also takes "1" or "yes".
        return Boolean.parseBoolean(getString(key));
    }
}
