// Stand-in for the China Mobile one-tap SDK (com.cmic.gen.sdk), which is not served: lets the app
// continue (or stop) a login click.
package com.cmic.gen.sdk.view;

public interface AuthLoginCallBack {
    void onAuthLoginCallBack(boolean proceed);
}
