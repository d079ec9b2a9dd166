// Stands in for Google Play services' internal sign-out notice: the connection that was signed out.
package signin;

public final class SignOutNotice {
    public final Object connection;

    public SignOutNotice(Object connection) {
        this.connection = connection;
    }
}
