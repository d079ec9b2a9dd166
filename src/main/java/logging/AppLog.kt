package logging

import android.util.Log

/**
 * Small tree logger: messages go to every planted tree, tagged with the one-shot explicit tag.
 */
object AppLog {

    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String)
    }

    class Forest {
        val trees: MutableList<Tree> = java.util.concurrent.CopyOnWriteArrayList()
        val explicitTag = ThreadLocal<String>()

        fun d(message: String) = log(Log.DEBUG, message)

        fun i(message: String) = log(Log.INFO, message)

        fun w(message: String) = log(Log.WARN, message)

        fun e(message: String) = log(Log.ERROR, message)

        private fun log(priority: Int, message: String) {
            // The tag applies to one message only.
            val tag = explicitTag.get()
            explicitTag.remove()
            trees.forEach { it.log(priority, tag, message) }
        }
    }

    @JvmField
    val forest = Forest()
}
