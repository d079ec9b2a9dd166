/*
 * Holds a single public, non-final static int field, layout_native_admob.
 */
package com.valtavo.ultra.ad;

public abstract class AdLayoutIds {
    public static int layout_native_admob = 2131492939;
}
