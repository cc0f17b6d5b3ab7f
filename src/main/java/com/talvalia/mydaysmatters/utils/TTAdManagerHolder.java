/*
 * Starts the ad SDK at most once per process and hands out its ad manager. init builds a config
 * from the user id, initializes and starts the SDK, and logs the asynchronous start result. get
 * returns the SDK's manager without checking whether init has run.
 */
package com.talvalia.mydaysmatters.utils;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";
    /**
     * Becomes true as soon as init and start have been called, whether or not start later
     * succeeds, so later init calls do not retry a failed start.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context,String userId) {
        doInit(context,userId);
    }

    private static void doInit(Context context,String userId) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context,userId));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());

                }

                @Override
                public void fail(int code, String msg) {
                    Log.i(TAG, "fail:  code = " + code + " msg = " + msg);

                }
            });
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context,String userId) {
        // In this config, downloads may start directly on Wi-Fi and 3G, the SDK runs in a single
        // process, and the user id is passed as data. The custom controller answers false to both
        // of its checks, including location use.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .allowShowNotify(true)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,
                        TTAdConstant.NETWORK_STATE_3G)
                .supportMultiProcess(false)
                .data(userId)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }
                })
                .build();
    }
}
