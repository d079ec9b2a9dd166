/*
 * Runnable whose run() behaviour is fixed by a mode chosen at construction. The one-argument
 * constructor sets mode 0, making run() a no-op. The two-argument one sets mode 1, making run()
 * pass sixteen FeatureManager features to FeatureGate.checkFeature, each paired with a new
 * callback object.
 */
package app.feature;

import app.callbacks.FeatureOwner;
import app.callbacks.IndexedFeatureCallback;

import com.facebook.internal.FeatureManager;

import com.google.firebase.sessions.FeatureTaskRunner;

import settings.FeatureGate;

public final class FeatureRegistrar implements Runnable {

    /**
     * Only 0 is special; any other value, including 1, takes the default branch in run().
     */
    public final int mode;
    public final FeatureOwner owner;

    public FeatureRegistrar(FeatureOwner owner) {
        this.mode = 0;
        this.owner = owner;
    }

    /**
     * The RegistrarTag value is ignored; its type only tells this overload apart from the
     * one-argument constructor.
     */
    public FeatureRegistrar(FeatureOwner owner, RegistrarTag unused) {
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            // Mode 0 returns at once without calling FeatureGate.
            case 0:
                return;
            // Every call to run() builds new callback instances, so repeated runs hand FeatureGate
            // separate objects each time.
            default: {
                // Registers a callback for each feature check
                FeatureGate.checkFeature(FeatureManager.Feature.AAM, new FeatureTaskRunner(17));
                // The three IndexedFeatureCallback uses differ only by their constructor index, 0
                // to 2.
                FeatureGate.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering, new IndexedFeatureCallback(0));
                FeatureGate.checkFeature(FeatureManager.Feature.PrivacyProtection, new IndexedFeatureCallback(1));
                FeatureGate.checkFeature(FeatureManager.Feature.EventDeactivation, new IndexedFeatureCallback(2));
                FeatureGate.checkFeature(FeatureManager.Feature.BannedParamFiltering, new FeatureTaskRunner(18));
                FeatureGate.checkFeature(FeatureManager.Feature.IapLogging, new FeatureTaskRunner(19));
                FeatureGate.checkFeature(FeatureManager.Feature.StdParamEnforcement, new FeatureTaskRunner(20));
                FeatureGate.checkFeature(FeatureManager.Feature.ProtectedMode, new FeatureTaskRunner(21));
                FeatureGate.checkFeature(FeatureManager.Feature.MACARuleMatching, new FeatureTaskRunner(22));
                FeatureGate.checkFeature(FeatureManager.Feature.BlocklistEvents, new FeatureTaskRunner(23));
                FeatureGate.checkFeature(FeatureManager.Feature.FilterRedactedEvents, new FeatureTaskRunner(24));
                FeatureGate.checkFeature(FeatureManager.Feature.FilterSensitiveParams, new FeatureTaskRunner(25));
                FeatureGate.checkFeature(FeatureManager.Feature.CloudBridge, new FeatureTaskRunner(26));
                FeatureGate.checkFeature(FeatureManager.Feature.GPSARATriggers, new FeatureTaskRunner(27));
                FeatureGate.checkFeature(FeatureManager.Feature.GPSPACAProcessing, new FeatureTaskRunner(28));
                FeatureGate.checkFeature(FeatureManager.Feature.GPSTopicsObservation, new FeatureTaskRunner(29));
                return;
            }
        }
    }
}
