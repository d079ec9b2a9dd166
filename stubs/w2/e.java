// Stands in for Google Play services Tasks' SuccessContinuation (shrunk to e).
package w2;

import com.google.android.gms.tasks.Task;

public interface e {
    Task e(Object value);
}
