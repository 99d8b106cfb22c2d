/*
 * Routes Config's debug and error messages to Android's log under one fixed tag; e writes only
 * when its show flag is true.
 */
package com.gallavik.utils;

import android.util.Log;

/**
 * Config's log, under one tag.
 */
public class LogUtils {

    private static final String TAG = "gallavik";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(boolean show, String msg) {
        if (show) {
            Log.e(TAG, msg);
        }
    }
}
