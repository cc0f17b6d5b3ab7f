/*
 * Requests a reward video for the fixed CODE_ID and shows it on the given activity once the load
 * callback arrives. Load errors and the cache callback do nothing, and no reward or close listener
 * is registered, so callers learn nothing about the outcome here.
 */
package com.talvalia.mydaysmatters.utils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads a reward video ad and shows it once it has loaded.
 */
public class RewardVideoUtil {
    private static final String CODE_ID = "YOUR_REWARD_VIDEO_CODE_ID";

    public void RewardVideoshow(final Activity activity) {
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(CODE_ID).setSupportDeepLink(true).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
