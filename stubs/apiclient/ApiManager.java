// Stands in for Google Play services' internal API manager (GoogleApiManager) as a constructor tag.
package apiclient;

public final class ApiManager {
}
