package adcache

/**
 * One loaded ad: the position it was loaded for (id), its cache key (extra) and the SDK ad.
 */
class AdHolder(val id: String, val ad: Any?, val extra: String)
