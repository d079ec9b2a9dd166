// Stands in for Google Play services Tasks' Tasks.whenAll: one task for a set of tasks.
package taskutil;

import com.google.android.gms.tasks.Task;

import java.util.Arrays;

public final class TaskSets {
    public static Task whenAll(Task... tasks) {
        return new w2.l_2(Arrays.asList(tasks));
    }
}
