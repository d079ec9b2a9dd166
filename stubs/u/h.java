// Stands in for Google Play services Tasks' Tasks (shrunk to u.h): completed tasks and whenAll.
package u;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collection;

public final class h {
    public static Task k(Object result) {
        return Tasks.forResult(result);
    }

    public static Task j(Exception exception) {
        return Tasks.forException(exception);
    }

    public static w2.l_2 t(Collection<? extends Task> tasks) {
        return new w2.l_2(tasks);
    }
}
