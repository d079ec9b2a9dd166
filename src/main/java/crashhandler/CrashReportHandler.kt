/*
 * Uncaught-exception handler that reports a crash only when some frame in the throwable or its
 * cause chain passes FrameFilter.isReportable. It then passes the crash on to the previous handler
 * when there is one.
 */
package crashhandler

import com.facebook.internal.instrument.InstrumentData
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.measurement.internal.x_2
import instrument.CrashAnalyzer
import instrument.FrameFilter

class CrashReportHandler(
    val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        var currentError: Throwable? = e
        var lastError: Throwable? = null
        var foundError = false
        // The identity check against the last throwable ends the walk when a cause points to
        // itself. The break leaves only the frame loop, so the cause walk goes on.
        while (currentError != null && currentError !== lastError) {
            for (stackTrace in currentError.stackTrace) {
                if (FrameFilter.isReportable(stackTrace)) {
                    foundError = true
                    break
                }
            }
            lastError = currentError
            currentError = currentError.cause
        }
        if (foundError) {
            CrashAnalyzer.analyze(e)
            u3_2.b(e, InstrumentData.Type.CrashReport).b()
        }
        previousHandler?.uncaughtException(t, e)
    }


    companion object {
        var instance: CrashReportHandler? = null
        val reporter: x_2 = x_2(21)


    }
}
