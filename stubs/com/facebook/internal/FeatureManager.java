// Stands in for the Facebook SDK's FeatureManager: only its Feature names.
package com.facebook.internal;

/**
 * Holds only the Feature enum, without the library's isEnabled and checkFeature.
 */
public final class FeatureManager {
    public enum Feature {
        AAM,
        RestrictiveDataFiltering,
        PrivacyProtection,
        EventDeactivation,
        BannedParamFiltering,
        IapLogging,
        StdParamEnforcement,
        ProtectedMode,
        MACARuleMatching,
        BlocklistEvents,
        FilterRedactedEvents,
        FilterSensitiveParams,
        CloudBridge,
        GPSARATriggers,
        GPSPACAProcessing,
        GPSTopicsObservation,
        CrashReport,
        ErrorReport,
        AnrReport
    }
}
