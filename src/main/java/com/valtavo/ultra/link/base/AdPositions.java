/*
 * Builds two fixed tables at class load, each mapping an ad position key to a PositionModel of a
 * boolean flag, an ad unit string and an AdType, and also holds a shared interval value.
 * openPositions has four keys and positions has nine. MapsKt.mapOf keeps the pair order, and a
 * repeated key would let the later pair win.
 */
package com.valtavo.ultra.link.base;

import com.valtavo.ultra.ad.AdUtil;
import com.valtavo.ultra.ad.model.PositionModel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AdPositions {
    /**
     * Shares cood_open, hot_open and server with positions, and adds error, which positions lacks.
     */
    public static Map<String, PositionModel> openPositions;
    /**
     * Shares cood_open, hot_open and server with openPositions, and adds the connection, addTime
     * and native keys.
     */
    public static Map<String, PositionModel> positions;
    /**
     * A public mutable value that starts at 18888; nothing in this class reads or changes it.
     */
    public static long interval = 18888L;

    static {
        // Keys of the same AdType mostly reuse one unit string, so the appOpen entries share one
        // value and the interstitia entries share another.
        Pair[] openPairs = {
                new Pair("cood_open", new PositionModel(true, "ca-app-pub-0000000000000000/0000000001", AdUtil.AdType.appOpen)),
                new Pair("hot_open", new PositionModel(true, "ca-app-pub-0000000000000000/0000000001", AdUtil.AdType.appOpen)),
                new Pair("error", new PositionModel(true, "ca-app-pub-0000000000000000/0000000002", AdUtil.AdType.interstitia)),
                new Pair("server", new PositionModel(true, "ca-app-pub-0000000000000000/0000000002", AdUtil.AdType.interstitia))
        };
        openPositions = MapsKt.mapOf(openPairs);
        // Only nativeHome passes false as its first argument; every other entry in both tables
        // passes true.
        Pair[] positionPairs = {
                new Pair("cood_open", new PositionModel(true, "ca-app-pub-0000000000000000/0000000001", AdUtil.AdType.appOpen)),
                new Pair("hot_open", new PositionModel(true, "ca-app-pub-0000000000000000/0000000001", AdUtil.AdType.appOpen)),
                new Pair("connect", new PositionModel(true, "ca-app-pub-0000000000000000/0000000002", AdUtil.AdType.interstitia)),
                new Pair("reConnect", new PositionModel(true, "ca-app-pub-0000000000000000/0000000002", AdUtil.AdType.interstitia)),
                new Pair("disConnect", new PositionModel(true, "ca-app-pub-0000000000000000/0000000002", AdUtil.AdType.interstitia)),
                new Pair("server", new PositionModel(true, "ca-app-pub-0000000000000000/0000000002", AdUtil.AdType.interstitia)),
                new Pair("addTime", new PositionModel(true, "ca-app-pub-0000000000000000/0000000003", AdUtil.AdType.interstitia)),
                new Pair("nativeSuccess", new PositionModel(true, "ca-app-pub-0000000000000000/0000000004", AdUtil.AdType.native_)),
                new Pair("nativeHome", new PositionModel(false, "ca-app-pub-0000000000000000/0000000004", AdUtil.AdType.native_))
        };
        positions = MapsKt.mapOf(positionPairs);
    }
}
