// Stands in for a Google Play services internal pending API call.
package apiclient;

public final class PendingCall {
}
