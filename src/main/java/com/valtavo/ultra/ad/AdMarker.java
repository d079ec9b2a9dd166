package com.valtavo.ultra.ad;

/**
 * Empty marker interface; implementing it adds no methods or behavior.
 */
public interface AdMarker {
}
