/*
 * Immutable pair of a FeatureManager.Feature and a FeatureCallback, each assigned once in the
 * constructor and stored as given, including null.
 */
package app.feature;

import com.facebook.internal.FeatureManager;

import settings.FeatureCallback;

/**
 * Pairs a feature with its callback.
 */
public final class FeatureBinding {

    public final FeatureManager.Feature feature;
    public final FeatureCallback handler;

    public FeatureBinding(FeatureManager.Feature feature, FeatureCallback handler) {
        this.feature = feature;
        this.handler = handler;
    }
}
