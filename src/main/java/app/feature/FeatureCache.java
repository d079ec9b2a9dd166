package app.feature;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a shared concurrent map.
 */
public abstract class FeatureCache {

    /**
     * The map is static, so every user shares one instance. ConcurrentHashMap rejects null keys
     * and values.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
