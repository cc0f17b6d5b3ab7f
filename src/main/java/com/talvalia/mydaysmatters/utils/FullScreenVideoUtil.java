/*
 * Builds an ad request for a code id and shows the full-screen video on the given activity as soon
 * as the load callback arrives, without waiting for the cache callback. Load errors and caching
 * are ignored, so a failed load shows nothing and reports nothing to the caller.
 */
package com.talvalia.mydaysmatters.utils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Loads a full-screen video ad and shows it once it has loaded.
 */
public class FullScreenVideoUtil {
    public void FullScreenVideoshow(final Activity activity, String codeId) {
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
}
