// Stands in for the Facebook SDK's MetadataIndexer (used as the key of its crash records).
package background;

public final class BackgroundJob {
}
