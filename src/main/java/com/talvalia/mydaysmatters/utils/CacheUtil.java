/*
 * Reads and writes a single string, the PIN, in the private "MyCache" preferences file.
 * getPassword returns null whenever no PIN is stored.
 */
package com.talvalia.mydaysmatters.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the lock PIN in SharedPreferences.
 */
public class CacheUtil {
    private static final String NAME = "MyCache";
    private static final String PASSWORD = "password";

    /**
     * Stores the PIN; null clears it.
     */
    public static void putPassword(Context context, String password) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (password == null) {
            editor.remove(PASSWORD);
        } else {
            editor.putString(PASSWORD, password);
        }
        // commit() writes synchronously, so a getPassword right afterwards, as the tests make,
        // sees the new value.
        editor.commit();
    }

    public static String getPassword(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(PASSWORD, null);
    }
}
