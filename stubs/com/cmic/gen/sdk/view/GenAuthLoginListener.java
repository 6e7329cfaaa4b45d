// Stand-in for the China Mobile one-tap SDK (com.cmic.gen.sdk), which is not served: asked before
// the login button proceeds.
package com.cmic.gen.sdk.view;

import android.content.Context;

public interface GenAuthLoginListener {
    void onAuthLoginListener(Context context, AuthLoginCallBack callBack);
}
