package com.talvalia.mydaysmatters.modle;

import android.app.Application;

import com.talvalia.mydaysmatters.utils.CacheUtil;

/**
 * The application. cache holds the stored lock PIN, or null when none is set.
 */
public class APP extends Application {
    public static String cache;

    @Override
    public void onCreate() {
        super.onCreate();
        cache = CacheUtil.getPassword(this);
    }
}
