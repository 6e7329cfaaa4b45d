// Stand-in for the China Mobile one-tap SDK (com.cmic.gen.sdk), which is not served: there is no
// carrier to ask, so prefetch and sign-in both report that no carrier number is available, and
// the app falls back to the hosted sign-in.
package com.cmic.gen.sdk.auth;

import android.content.Context;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    /** The result code the stand-in reports: no carrier number could be read. */
    public static final String NO_CARRIER_NUMBER = "200022";

    private static GenAuthnHelper instance;

    private GenAuthnHelper() {}

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) instance = new GenAuthnHelper();
        return instance;
    }

    public void setOverTime(long overTimeMs) {}

    public void setAuthThemeConfig(GenAuthThemeConfig config) {}

    public void deleteAuthThemeConfig() {}

    public void quitAuthActivity() {}

    public JSONObject getNetworkType(Context context) {
        return result("operatortype", "0");
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        listener.onGetTokenComplete(Integer.parseInt(NO_CARRIER_NUMBER), result("resultCode", NO_CARRIER_NUMBER));
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        listener.onGetTokenComplete(Integer.parseInt(NO_CARRIER_NUMBER), result("resultCode", NO_CARRIER_NUMBER));
    }

    private static JSONObject result(String key, String value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
