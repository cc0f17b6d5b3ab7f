/*
 * Requests one express banner for a code id, sized in dp, through the ad manager from
 * TTAdManagerHolder. The first returned view goes into the caller's container and is then
 * rendered. Because the container is cleared on error and replaced on load, calling again swaps
 * the banner rather than adding one.
 */
package com.talvalia.mydaysmatters.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads one express banner into a container, sized in dp; the container stays empty when no ad
 * comes.
 */
public class BannerUtil {
    public void Bannershow(Activity activity, String codeId, final ViewGroup container, int widthDp, int heightDp) {
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // An error empties the container, which also removes any banner shown before.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // An empty result leaves whatever the container already holds.
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Cleared before adding, so repeated loads never stack banners.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        });
    }
}
