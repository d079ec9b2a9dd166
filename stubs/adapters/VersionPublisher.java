// Stands in for Firebase's DefaultUserAgentPublisher: the user agent made of the registered library versions and the global registrar's ones.
package adapters;

import app.adapters.LibraryVersion;
import app.adapters.MultiAdapter;

import java.util.Set;
import java.util.TreeSet;

public final class VersionPublisher {
    public final Set<LibraryVersion> libraryVersions;
    public final MultiAdapter registrar;

    public VersionPublisher(Set<LibraryVersion> libraryVersions, MultiAdapter registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }

    /** "name/version" of each library, sorted, space separated. */
    public String getUserAgent() {
        Set<String> parts = new TreeSet<>();
        for (LibraryVersion v : libraryVersions) {
            parts.add(v.libraryName + "/" + v.version);
        }
        for (Object o : (Set<?>) registrar.delegate) {
            LibraryVersion v = (LibraryVersion) o;
            parts.add(v.libraryName + "/" + v.version);
        }
        return String.join(" ", parts);
    }
}
