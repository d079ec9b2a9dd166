// Stands in for the Facebook SDK's MetadataIndexer: whether its background indexing ran.
package background;

public final class BackgroundJob {
    public static volatile boolean enabled;
}
