// Stands in for the Facebook SDK's ExceptionAnalyzer: the Facebook classes seen in analysed crashes.
package instrument;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashAnalyzer {
    public static final Set<String> crashedClasses = ConcurrentHashMap.newKeySet();

    public static void analyze(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (FrameFilter.isReportable(frame)) {
                    crashedClasses.add(frame.getClassName());
                }
            }
        }
    }
}
