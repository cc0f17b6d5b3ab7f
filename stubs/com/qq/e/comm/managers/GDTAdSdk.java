/* Stand-in for the Tencent GDT ad SDK (not served here): initialisation does nothing. */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String appId) {
        // nothing to set up: the stand-in serves no ads
    }
}
