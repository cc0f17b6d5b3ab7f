/* Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served here): privacy switches the app may override. */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean alist() {
        return true;
    }
}
