/*
 * Sends a tagged message to the platform log at debug level.
 */
package com.ellevio.kindergarten.manager.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
