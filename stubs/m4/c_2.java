// Stands in for a shrunk provider (m4.c_2).
package m4;

public interface c_2 {
    Object get();
}
