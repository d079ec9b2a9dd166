// Stands in for the Facebook SDK's FeatureManager.Callback: told whether its feature is enabled.
package settings;

public interface FeatureCallback {
    void applyToggle(boolean enabled);
}
