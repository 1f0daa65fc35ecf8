/*
 * Thin wrappers over android.util.Log that write nothing unless ApiConfig.DEBUG is true, tagged
 * "ZENVIREL" when no tag is passed.
 */
package com.zenvirel.renqiupolice.utils;

import android.util.Log;

import com.zenvirel.renqiupolice.ApiConfig;

/**
 * Log output, on while ApiConfig.DEBUG is set.
 */
public class LogUtils {
    private static final String TAG = "ZENVIREL";

    public static void d(String msg) {
        // String.valueOf passes a null message on as the text "null".
        if (ApiConfig.DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (ApiConfig.DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (ApiConfig.DEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        // The throwable goes in twice: once as the message text and once as the argument that
        // prints its stack trace.
        if (ApiConfig.DEBUG) Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
