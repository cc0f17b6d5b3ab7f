/* Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served here): SDK configuration, accepted and ignored. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private TTAdConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder data(String data) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        /**
         * Every builder setting is dropped and build returns an empty config, whereas the Pangle
         * builder keeps the settings for init.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
