// Stand-in for the China Mobile one-tap SDK (com.cmic.gen.sdk), which is not served: Back on the
// auth page.
package com.cmic.gen.sdk.view;

public interface GenBackPressedListener {
    void onBackPressed();
}
