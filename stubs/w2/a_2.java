// Stands in for Google Play services' internal remote call interface (shrunk to a_2): runs a call on a client and completes the source.
package w2;

public interface a_2 {
    void accept(Object client, Object completion);
}
