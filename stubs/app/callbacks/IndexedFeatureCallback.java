// Stands in for the Facebook SDK's app events feature callbacks 0 to 2: restrictive data filtering, privacy protection and event deactivation switches.
package app.callbacks;

import settings.FeatureCallback;

public final class IndexedFeatureCallback implements FeatureCallback {
    public IndexedFeatureCallback(int index) {
    }

    @Override
    public void applyToggle(boolean on) {
    }
}
