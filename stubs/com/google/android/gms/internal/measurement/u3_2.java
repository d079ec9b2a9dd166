// Stand-in for a shrunk holder class (u3_2): the VIP flag, the crash reporter (Crashlytics) and crash-report records
package com.google.android.gms.internal.measurement;

import android.util.Log;

import com.facebook.internal.instrument.InstrumentData;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class u3_2 {
    /** Whether the user holds the VIP subscription; set only by the purchase handling and the stored "isVip" flag. */
    public static boolean b;

    private static final Crash crash = new Crash();

    public static Crash c() {
        return crash;
    }

    public static Report b(Throwable throwable, InstrumentData.Type type) {
        return new Report(throwable, type);
    }

    /** Crashlytics as the shrunk code calls it: a() adds a breadcrumb, b() records a non-fatal exception. */
    public static final class Crash {
        public void a(String message) {
            FirebaseCrashlytics.getInstance().log(message);
        }

        public void b(Throwable throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /** A crash record of one type; b() saves it (to the log). */
    public static final class Report {
        private final Throwable throwable;
        private final InstrumentData.Type type;

        Report(Throwable throwable, InstrumentData.Type type) {
            this.throwable = throwable;
            this.type = type;
        }

        public void b() {
            Log.e("InstrumentData", String.valueOf(type), throwable);
        }
    }
}
