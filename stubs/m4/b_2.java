// Stands in for javax.inject-style Provider as shrunk (m4.b_2).
package m4;

public interface b_2 {
    Object get();
}
