// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served): plain placeholder ads; a request made before TTAdSdk has started gets no fill.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig implements IMediationPrivacyConfig {
    @Override
    public boolean isCanUseOaid() {
        return false;
    }
}
