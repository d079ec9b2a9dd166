// Stands in for the UMP SDK's consent info update failure listener as shrunk (z2.d).
package z2;

public interface d {
    void b(b_2 error);
}
