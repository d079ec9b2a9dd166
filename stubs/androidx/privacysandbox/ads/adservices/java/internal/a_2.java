// Stands in for a shrunk lambda parked in the Privacy Sandbox package (a_2): its kind and captured values; kind 4 opens a realtime stream, kind 7 ends its start.
package androidx.privacysandbox.ads.adservices.java.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import remoteconfig.RealtimeClient;

public final class a_2 implements Continuation<Object, Object> {
    public final int a;
    public final Object c;
    public final Object d_2;
    public final Object e;

    public a_2(int kind, Object c, Object d) {
        this(c, kind, d, null);
    }

    public a_2(Object c, int kind, Object d, Object e) {
        this.a = kind;
        this.c = c;
        this.d_2 = d;
        this.e = e;
    }

    /** Kind 4: connects with the id and token tasks. Kind 7: a failed connection step lets the client retry later. */
    @Override
    public Object then(Task<Object> task) {
        if (a == 4) {
            return ((RealtimeClient) c).connect((Task) d_2, (Task) e);
        }
        Task connection = (Task) d_2;
        if (a == 7 && !connection.isSuccessful()) {
            ((RealtimeClient) c).retryLater();
        }
        return null;
    }
}
