/*
 * When enabled, recordCrash remembers the object weakly so isTracked can find it, and reports the
 * throwable if ReportSettings allows.
 */
package fensatix

import com.facebook.internal.instrument.InstrumentData
import com.google.android.gms.internal.measurement.u3_2
import instrument.CrashAnalyzer
import java.util.Collections
import java.util.WeakHashMap
import settings.ReportSettings

object FensaTix {
    var enabled: Boolean = false
    /**
     * Entries vanish once their object is otherwise unreachable, and adding the same object twice
     * keeps one entry.
     */
    private val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun recordCrash(obj: Any, e: Throwable?) {
        if (!enabled) {
            return
        }
        trackedObjects.add(obj)
        if (ReportSettings.isEnabled()) {
            CrashAnalyzer.analyze(e)
            u3_2.b(e, InstrumentData.Type.FensaTix).b()
        }
    }

    @JvmStatic
    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }
}
