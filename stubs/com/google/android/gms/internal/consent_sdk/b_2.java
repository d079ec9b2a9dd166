// Stands in for the UMP SDK's internal object graph (shrunk to b_2): one per application, holding its providers.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

import app.adapters.MultiAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2 {
    private static b_2 instance;

    public final Object a = this;
    /** The application. */
    public final h0_2 c;
    /** The shared consent form state. */
    public final f0_2 d;
    public final f0_2 e;
    /** The form loader (l_2). */
    public final f0_2 f;
    public final f0_2 g;
    /** The consent information (k0_2). */
    public final f0_2 i;
    public final g p = new g();

    private b_2(Application application) {
        c = new h0_2(application, 0);
        d = f0_2.a(new h0_2(new AtomicReference<>(), 1));
        e = f0_2.a(new h0_2(y_2.b, 2));
        g = f0_2.a(new h0_2(p, 3));
        i = f0_2.a(new h0_2(new k0_2(), 4));
        f = f0_2.a(new MultiAdapter(new MultiAdapter(this, 7), 10));
    }

    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2((Application) context.getApplicationContext());
        }
        return instance;
    }
}
