/*
 * Keeps a queue of ads for each tag, in the order they were added. hasTag is true only when that
 * tag's queue holds at least one ad.
 */
package adcache

import java.util.ArrayDeque

/**
 * Loaded ads queued per country tag, oldest first.
 */
class AdCache {
    val holders = HashMap<String, ArrayDeque<AdHolder>>()

    @Synchronized
    fun hasTag(tag: String): Boolean = holders[tag]?.isNotEmpty() == true

    @Synchronized
    fun put(position: String, ad: Any?, tag: String, key: String) {
        holders.getOrPut(tag) { ArrayDeque() }.add(AdHolder(position, ad, key))
    }
}
