// Stands in for the Facebook SDK's FeatureManager.checkFeature: keeps each check and answers it with the feature's state in FeatureCache (off unless set).
package settings;

import app.feature.FeatureBinding;
import app.feature.FeatureCache;

import com.facebook.internal.FeatureManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeatureGate {
    public static final List<FeatureBinding> checks = new CopyOnWriteArrayList<>();

    public static boolean isEnabled(FeatureManager.Feature feature) {
        return Boolean.TRUE.equals(FeatureCache.cache.get(feature));
    }

    public static void checkFeature(FeatureManager.Feature feature, FeatureCallback callback) {
        checks.add(new FeatureBinding(feature, callback));
        callback.applyToggle(isEnabled(feature));
    }
}
