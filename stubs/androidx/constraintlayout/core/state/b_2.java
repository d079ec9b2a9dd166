// Stands in for a shrunk Facebook SDK feature callback parked in ConstraintLayout's package (b_2): kind 7 installs the crash handler (8 and 9, error and ANR reports, do nothing here).
package androidx.constraintlayout.core.state;

import crashhandler.CrashReportHandler;
import settings.FeatureCallback;

public final class b_2 implements FeatureCallback {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void applyToggle(boolean enabled) {
        if (enabled && kind == 7) {
            synchronized (CrashReportHandler.class) {
                if (CrashReportHandler.Companion.getInstance() == null) {
                    CrashReportHandler handler = new CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler());
                    CrashReportHandler.Companion.setInstance(handler);
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                }
            }
        }
    }
}
