// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served): plain placeholder ads; a request made before TTAdSdk has started gets no fill.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
