// Stands in for Firebase Crashlytics' internal FileStore (shrunk to q3.c_2): the files directory.
package q3;

import java.io.File;

public final class c_2 {
    public final Object e_2;

    public c_2(File filesDir) {
        this.e_2 = filesDir;
    }
}
