/* Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served here): an express ad, never delivered. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    void render();

    View getExpressAdView();

    void destroy();
}
