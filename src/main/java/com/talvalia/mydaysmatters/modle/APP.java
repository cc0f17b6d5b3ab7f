package com.talvalia.mydaysmatters.modle;

import android.app.Application;

import com.talvalia.mydaysmatters.utils.CacheUtil;

/**
 * The application. cacche holds the stored lock PIN, or null when none is set.
 */
public class APP extends Application {
    public static String cacche;

    @Override
    public void onCreate() {
        super.onCreate();
        cacche = CacheUtil.getPassword(this);
    }
}
