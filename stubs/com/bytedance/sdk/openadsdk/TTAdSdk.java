/* Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served here): init and start always succeed; loads never fill. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static boolean started;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        started = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return started;
    }

    /** Usable before init: its ad loaders only ever report errors. */
    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
