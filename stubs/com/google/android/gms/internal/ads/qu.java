// Stands in for a Google Mobile Ads internal task continuation (shrunk to qu).
package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.Task;

public interface qu {
    Object f(Task task);
}
