// Stands in for a Google Mobile Ads internal loader that reports to its ad load listener.
package shared;

public class LoadNotifier {
    public AdLoadListener listener;
}
