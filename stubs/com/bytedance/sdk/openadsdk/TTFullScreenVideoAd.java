/* Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served here): a full-screen video ad, never delivered. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
