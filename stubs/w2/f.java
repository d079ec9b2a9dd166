// Stands in for Google Play services' internal task completion source (shrunk to f).
package w2;

import com.google.android.gms.tasks.TaskCompletionSource;

public class f extends TaskCompletionSource<Object> {
    public void a(Object result) {
        setResult(result);
    }
}
