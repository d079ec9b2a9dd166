// Stands in for the UMP SDK's FormError as shrunk (z2.b_2): a code and a message.
package z2;

public final class b_2 {
    public final int a;
    public final String b;

    public b_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
