// Stands in for Google Play services' internal sign-out notice: the connection that was signed out.
package signin;

public final class SignOutNotice {
    public Object connection;
}
