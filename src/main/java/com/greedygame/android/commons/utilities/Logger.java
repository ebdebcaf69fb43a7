/*
 * Wraps android.util.Log so that each message is tagged with a fixed prefix, the caller's tag and
 * SDK_VERSION. The d methods log only while DEBUG is true; e, i and logLargeString always log.
 * logProfiler is separate: it reports the milliseconds since its own previous call, using one
 * shared static timestamp.
 */
package com.greedygame.android.commons.utilities;

import android.util.Log;

public class Logger {

    public static String SDK_VERSION = "";
    /**
     * Set when the class loads, so the first logProfiler call measures the time since then.
     */
    private static long lastProfileTime = System.currentTimeMillis();

    public static boolean DEBUG = false;

    /**
     * Tag "Net" with version "2.0" gives "GG[Net][2.0]".
     */
    private static String buildTag(String tag) {
        return "GG" + "[" + tag + "]" + "[" + SDK_VERSION + "]";
    }

    public static void d(String tag, String message) {
        if (DEBUG) {
            Log.v(buildTag(tag), message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(buildTag(tag), message);
    }

    public static void i(String tag, String message) {
        Log.i(buildTag(tag), message);
    }

    /**
     * Logs the message in 3000-character slices by recursion, so a 7000-character message is
     * logged as 3000, 3000, then 1000 characters.
     */
    public static void logLargeString(String tag, String message) {
        if (message.length() > 3000) {
            Log.v(buildTag(tag), message.substring(0, 3000));
            logLargeString(tag, message.substring(3000));
        } else {
            Log.v(buildTag(tag), message);
        }
    }

    public static void logProfiler(String message) {
        long currentTime = System.currentTimeMillis();
        Log.d("PROFILE", message + "\nTime difference: " + (currentTime - lastProfileTime) + " ms");
        lastProfileTime = currentTime;
    }

    public static void e(String tag, String message, Exception e) {
        Log.e(buildTag(tag), message + "\nException: " + e.getMessage());
        e.printStackTrace();
    }

    public static void d(String tag, String message, Throwable t) {
        if (Logger.DEBUG) {
            Log.v(Logger.buildTag(tag), "[ERROR] " + message + "\nError: " + t.getLocalizedMessage());
        }
    }
}
