// Stands in for Google Play services Tasks' internal whenAll task (shrunk to l_2): succeeds when every task has, else fails with the first failure.
package w2;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class l_2 extends Task<Object> {
    private int remaining;

    public l_2(Collection<? extends Task> tasks) {
        List<Task> all = new ArrayList<>(tasks);
        remaining = all.size();
        if (remaining == 0) {
            complete(null, null, false);
            return;
        }
        for (Task task : all) {
            task.addOnCompleteListener(done -> finishOne(all));
        }
    }

    private void finishOne(List<Task> all) {
        synchronized (this) {
            if (--remaining > 0) {
                return;
            }
        }
        for (Task task : all) {
            if (task.getException() != null) {
                complete(null, task.getException(), false);
                return;
            }
            if (task.isCanceled()) {
                complete(null, null, true);
                return;
            }
        }
        complete(null, null, false);
    }
}
