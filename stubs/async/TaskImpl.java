// Stands in for Google Play services Tasks' internal task implementation (zzw): a task its owner completes.
package async;

import com.google.android.gms.tasks.Task;

public class TaskImpl extends Task<Object> {
    public boolean setResult(Object result) {
        return complete(result, null, false);
    }
}
