/* Stand-in for the Tencent GDT ad SDK (not served here): the personalisation choice is accepted and ignored. */
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
        // no ads are served, so there is nothing to personalise
    }
}
