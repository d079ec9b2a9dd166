// Stands in for the shrunk constructor marker that selects FeatureRegistrar's registering mode.
package app.feature;

public final class RegistrarTag {
}
