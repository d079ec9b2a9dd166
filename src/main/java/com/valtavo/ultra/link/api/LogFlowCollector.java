/*
 * A stateless shared collector that writes each emitted value to the debug log under the tag test
 * and finishes without suspending.
 */
package com.valtavo.ultra.link.api;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// 单例 FlowCollector，打印收到的字符串

public final class LogFlowCollector implements FlowCollector {
    public static final LogFlowCollector INSTANCE = new LogFlowCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A non-String emission throws ClassCastException; a null passes and logs the text null.
        String s = (String) obj;
        Log.d("test", String.valueOf(s));
        return Unit.INSTANCE;
    }
}
