/*
 * Builds, once at class load, a table from Lifecycle.Event ordinals to branch numbers: ON_STOP
 * gives 1, ON_START gives 2, and every other event gives 0.
 */
package com.valtavo.ultra.link.base;

import androidx.lifecycle.Lifecycle;

// 将 Lifecycle.Event 的序号映射到 switch 分支编号

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each store is guarded on its own, so a missing enum constant leaves only its slot at 0
        // and class initialization still completes.
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
