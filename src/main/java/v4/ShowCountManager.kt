/*
 * Reads today's shown-ad count from the admob_util preferences. countModel decodes the saved JSON
 * with Gson and returns it only if its time falls on the same calendar day as now. If nothing is
 * saved, or it was saved on another day, countModel returns a new model stamped now with a count
 * of 0. Nothing is written back here.
 */
package v4

import android.content.Context
import com.google.gson.Gson
import java.util.Calendar

/**
 * Shown-ad counter kept in "admob_util" as {"time":T,"count":N}; a new day starts again at zero.
 */
class ShowCountManager(val context: Context) {
    class CountModel(var time: Long, var count: Int)

    fun countModel(): CountModel {
        val json = context.getSharedPreferences("admob_util", Context.MODE_PRIVATE).getString("showCount", null)
        val now = System.currentTimeMillis()
        val saved = json?.let { Gson().fromJson(it, CountModel::class.java) }
        return if (saved != null && sameDay(saved.time, now)) saved else CountModel(now, 0)
    }

    private fun sameDay(a: Long, b: Long): Boolean {
        val ca = Calendar.getInstance().apply { timeInMillis = a }
        val cb = Calendar.getInstance().apply { timeInMillis = b }
        // Compares year and day of year in the default time zone. For example, 23:59 and 00:01 on
        // the next day count as different days, and so does the same date in different years.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) &&
            ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }
}
