package app.feature;

import app.callbacks.FeatureOwner;
import app.callbacks.IndexedFeatureCallback;

import com.facebook.internal.FeatureManager;

import com.google.firebase.sessions.s_2;

/**
 * What run() does is fixed by the constructor that was used.
 */
public final class FeatureRegistrar implements Runnable {

    public final int mode;
    public final FeatureOwner owner;

    /**
     * Sets mode 0, so run() does nothing.
     */
    public FeatureRegistrar(FeatureOwner owner) {
        this.mode = 0;
        this.owner = owner;
    }

    /**
     * The tag only selects mode 1. Its value is never read, so null works.
     */
    public FeatureRegistrar(FeatureOwner owner, RegistrarTag unused) {
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only 0 and 1 are ever assigned. Any mode other than 0 takes the registering branch.
        switch (mode) {
            case 0:
                return;
            default: {
                // Registers a callback for each feature check
                FeatureChecker.checkFeature(FeatureManager.Feature.AAM, new s_2(17));
                // Each feature gets its own callback instance, and the number passed differs for
                // every feature.
                FeatureChecker.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering, new IndexedFeatureCallback(0));
                FeatureChecker.checkFeature(FeatureManager.Feature.PrivacyProtection, new IndexedFeatureCallback(1));
                FeatureChecker.checkFeature(FeatureManager.Feature.EventDeactivation, new IndexedFeatureCallback(2));
                FeatureChecker.checkFeature(FeatureManager.Feature.BannedParamFiltering, new s_2(18));
                FeatureChecker.checkFeature(FeatureManager.Feature.IapLogging, new s_2(19));
                FeatureChecker.checkFeature(FeatureManager.Feature.StdParamEnforcement, new s_2(20));
                FeatureChecker.checkFeature(FeatureManager.Feature.ProtectedMode, new s_2(21));
                FeatureChecker.checkFeature(FeatureManager.Feature.MACARuleMatching, new s_2(22));
                FeatureChecker.checkFeature(FeatureManager.Feature.BlocklistEvents, new s_2(23));
                FeatureChecker.checkFeature(FeatureManager.Feature.FilterRedactedEvents, new s_2(24));
                FeatureChecker.checkFeature(FeatureManager.Feature.FilterSensitiveParams, new s_2(25));
                FeatureChecker.checkFeature(FeatureManager.Feature.CloudBridge, new s_2(26));
                FeatureChecker.checkFeature(FeatureManager.Feature.GPSARATriggers, new s_2(27));
                FeatureChecker.checkFeature(FeatureManager.Feature.GPSPACAProcessing, new s_2(28));
                // Each run in mode 1 repeats all sixteen calls in this fixed order.
                FeatureChecker.checkFeature(FeatureManager.Feature.GPSTopicsObservation, new s_2(29));
                return;
            }
        }
    }
}
