// Stands in for the UMP SDK's FormError as shrunk (z2.b_2).
package z2;

public final class b_2 {
}
