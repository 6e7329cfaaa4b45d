// Stand-in for the China Mobile one-tap SDK (com.cmic.gen.sdk), which is not served: the
// listener of a prefetch or sign-in request.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int code, JSONObject info);
}
