/* Stand-in for the Tencent GDT ad SDK (not served here): view of a native express ad, never delivered. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }

    /** No ad is ever bound. */
    public AdData getBoundData() {
        return null;
    }
}
