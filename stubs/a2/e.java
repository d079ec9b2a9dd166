// Stands in for Google Play services' internal base client (shrunk to a2.e): the service interface it is bound to.
package a2;

public class e {
    public Object service;

    public Object t() {
        return service;
    }
}
