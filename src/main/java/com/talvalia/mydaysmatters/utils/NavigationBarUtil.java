package com.talvalia.mydaysmatters.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Tells whether the device shows a navigation bar and keeps a screen's content above it.
 */
public class NavigationBarUtil {
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Pads the bottom of the content by the navigation bar's height.
     */
    public static void initActivity(View content) {
        Resources res = content.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), height);
    }
}
