package com.valtavo.ultra.link.base;

import android.util.Log;

import logging.AppLog;

/**
 * Log tree planted in the main process: writes each message to logcat.
 */
public final class LogcatTree extends AppLog.Tree {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "UltraLink" : tag, message);
    }
}
