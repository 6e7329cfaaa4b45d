/*
 * Keeps one process-wide wrapper around the carrier authentication helper, built from the
 * application context. Callers register a listener with addLoginListener and then call
 * implicitLogin. When the helper reports back, the token listener copies and clears the registered
 * listeners under the instance lock, then calls each one outside the lock with the result code and
 * token. A listener therefore hears at most one result, and one added after a result waits for the
 * next request.
 */
package ej.easyjoy.toolsoundtest.user;

import android.content.Context;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Carrier one-tap sign-in (China Mobile's gen SDK): fetches the carrier token for this device's
 * number and hands it to the listeners added before, once; the token is "" when the carrier gives
 * none.
 */
public class GenLoginManager {
    private static final String APP_ID = "YOUR_CMIC_APP_ID";
    private static final String APP_KEY = "YOUR_CMIC_APP_KEY";

    public interface GenLoginListener {
        void checkGenToken(int type, String token);
    }

    private static GenLoginManager instance;

    private final GenAuthnHelper helper;
    /**
     * Guarded by the instance lock both in addLoginListener and in the token callback.
     */
    private final List<GenLoginListener> listeners = new ArrayList<>();
    private GenTokenListener tokenListener;
    private String mobile = "";

    private GenLoginManager(Context context) {
        helper = GenAuthnHelper.getInstance(context.getApplicationContext());
    }

    public static synchronized GenLoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new GenLoginManager(context);
        }
        return instance;
    }

    public synchronized void addLoginListener(GenLoginListener listener) {
        listeners.add(listener);
    }

    /**
     * Each call builds a fresh token listener, but every one of them drains the same shared
     * listener list.
     */
    public void initListener() {
        tokenListener = new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int code, JSONObject info) {
                // A null reply, or one without a token field, yields an empty token, which
                // listeners have to treat as failure.
                String token = info == null ? "" : info.optString("token", "");
                List<GenLoginListener> waiting;
                synchronized (GenLoginManager.this) {
                    waiting = new ArrayList<>(listeners);
                    listeners.clear();
                }
                // Because the list is copied and cleared first, a listener added from inside a
                // callback is kept for the next result instead of being called now.
                for (GenLoginListener listener : waiting) {
                    listener.checkGenToken(code, token);
                }
            }
        };
    }

    /** Asks the carrier for the masked number of this device; "" until it has answered. */
    public String getMobile() {
        helper.getPhoneInfo(APP_ID, APP_KEY, new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int code, JSONObject info) {
                if (info != null) {
                    mobile = info.optString("securityphone", "");
                }
            }
        });
        return mobile;
    }

    public void implicitLogin() {
        // The token listener is built only if none exists yet, so repeated logins reuse it.
        if (tokenListener == null) {
            initListener();
        }
        helper.loginAuth(APP_ID, APP_KEY, tokenListener);
    }
}
