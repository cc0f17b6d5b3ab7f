/* Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served here): a reward video ad, never delivered. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTRewardVideoAd {
    void showRewardVideoAd(Activity activity);
}
