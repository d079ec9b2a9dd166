// Stands in for a shrunk Firebase component registry (j3.e): keeps the listeners registered with it.
package j3;

import java.util.ArrayList;
import java.util.List;

public final class e {
    public final List<Object> listeners = new ArrayList<>();

    public void r(Object listener) {
        listeners.add(listener);
    }
}
