// Stand-in for the Facebook SDK crash instrumentation record type (com.facebook.internal.instrument.InstrumentData)
package com.facebook.internal.instrument;

public final class InstrumentData {
    public enum Type {
        CrashReport,
        FensaTix
    }
}
