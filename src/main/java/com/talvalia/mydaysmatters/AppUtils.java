/*
 * Reads this app's label, version name and launcher icon through the Context's PackageManager.
 * Each method stands alone and keeps no state between calls. getBitmap draws the icon drawable
 * into a new ARGB_8888 bitmap at the drawable's own intrinsic size.
 */
package com.talvalia.mydaysmatters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * The app's name, version name and icon, read from the PackageManager.
 */
public class AppUtils {
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package looking up its own name is normally found. If the lookup fails, the caller
            // gets an empty string, not null.
            return "";
        }
    }

    public static Bitmap getBitmap(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        Drawable icon = pm.getApplicationIcon(info);
        // Drawables with no intrinsic size report -1. The max with 1 stops createBitmap from
        // getting a zero or negative size and gives a 1x1 bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1),
                Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap exactly, so the icon fills it with no scaling margin.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
