// Stands in for a shrunk Google Mobile Ads request body writer (i1.e): writes its parameters as JSON.
package i1;

import android.util.JsonWriter;

import java.io.IOException;

public interface e {
    void h(JsonWriter writer) throws IOException;
}
