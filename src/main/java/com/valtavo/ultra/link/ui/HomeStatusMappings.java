/*
 * A table indexed by HomeStatus ordinal that gives ERROR 1, CONNECTED 2 and DISCONNECTED 3, so
 * code can switch on these small, stable numbers. Any other status keeps the default 0.
 */
package com.valtavo.ultra.link.ui;

import com.valtavo.ultra.link.data.HomeStatus;

public abstract class HomeStatusMappings {
    public static final int[] $SwitchMap$com$vpn$ultra$link$data$HomeStatus;

    static {
        int[] mapping = new int[HomeStatus.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            mapping[HomeStatus.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeStatus.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeStatus.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vpn$ultra$link$data$HomeStatus = mapping;
    }
}
