// Stands in for the Facebook SDK's app events manager that owns the feature checks.
package app.callbacks;

public class FeatureOwner {
}
