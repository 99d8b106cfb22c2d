/*
 * Stores and reads string values in one private SharedPreferences file, and looks up the
 * preferences again on every call through the Application found by reflection.
 */
package com.gallavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps Config's values in the app's own SharedPreferences. No caller hands it a Context, so it
 * reaches the running Application through ActivityThread.currentApplication(), which the SDK
 * does not expose. Without an Application it throws, and Config's callers catch that.
 */
public class SPUtils {

    private static final String FILE_NAME = "gallavik_config";

    private static SharedPreferences getSp() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            // MODE_PRIVATE keeps the file readable only by this app, and the fixed name means put
            // and both getString overloads share one store.
            return app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but the new value is in memory at once, so the
        // next getString sees it.
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getSp().getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }
}
