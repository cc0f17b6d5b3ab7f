/* Stand-in for the Tencent GDT ad SDK (not served here): answers every load with an error, so nothing can be shown. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    /** Reports onError later on the main thread. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new AdError(AdError.NO_AD_CODE, AdError.NO_AD_MSG)));
    }

    public boolean hasShown() {
        return false;
    }

    /** There is never a loaded ad. */
    public boolean isValid() {
        return false;
    }

    public void showAD(Activity activity) {
    }
}
