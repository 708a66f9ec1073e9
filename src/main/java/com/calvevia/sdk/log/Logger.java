/*
 * Keeps one shared instance, returned by dev(), whose i() writes each message to the Android log
 * at info level under one fixed tag.
 */
package com.calvevia.sdk.log;

import android.util.Log;

/**
 * Writes the SDK's own messages to the Android log.
 */
public class Logger {
    private static final Logger DEV = new Logger("CalveviaSdk");
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger dev() {
        return DEV;
    }

    public void i(String message) {
        Log.i(tag, message);
    }
}
