// Stand-in for the GDT ad SDK (com.qq.e, not served): plain placeholder ads; a request made before GDTAdSdk has started gets no fill.
package com.qq.e.comm.managers.setting;

import java.util.Map;

/** The privacy settings; the stand-in collects nothing, so they are only taken. */
public class GlobalSetting {
    public static void setAgreePrivacyStrategy(boolean agree) {}
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {}
    public static void setAgreeReadAndroidId(boolean agree) {}
    public static void setAgreeReadDeviceId(boolean agree) {}
    public static void setEnableCollectAppInstallStatus(boolean enable) {}
    public static void setConvOptimizeInfo(Map<String, Boolean> info) {}
    public static void setExtraUserData(Map<String, String> data) {}
}
