// Stands in for the Facebook SDK's InstrumentUtility frame check: a frame is reportable when it is Facebook SDK code.
package instrument;

public final class FrameFilter {
    public static boolean isReportable(StackTraceElement frame) {
        return frame.getClassName().startsWith("com.facebook");
    }
}
