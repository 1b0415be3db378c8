// Stand-in for BOC Macau's pay SDK manager (FixingManApp.getZGBankPayManager(); the SDK is not
// served): no BOC Pay app is installed here, so showPayView answers unpaid (resultCode 1001) through
// the BocAasCallBack. Only a test's own answerNextWith(..) makes the next payment answer otherwise.
package com.ixmeto.sdk;

import android.app.Activity;
import android.content.Context;

public class ZGBankPayManager {
    /** The code the bank gives a payment that did not happen. */
    public static final String UNPAID = "1001";

    private static volatile String nextCode;
    private BocAasCallBack callBack;
    private String environment, locales;
    /** The pay token of the last payment shown, or null. */
    public volatile String lastPayToken;

    public ZGBankPayManager(Context context) {
    }

    public void setEnvironment(String url) {
        environment = url;
    }

    public void setLocales(String locales) {
        this.locales = locales;
    }

    public void BocAasHandleUrl(BocAasCallBack callBack) {
        this.callBack = callBack;
    }

    public void showPayView(Activity activity, String payToken, String publicKey, String channels,
                            String extra, String locale) {
        lastPayToken = payToken;
        String code = nextCode == null ? UNPAID : nextCode;
        nextCode = null;
        if (callBack != null) {
            callBack.callback("{\"resultCode\":\"" + code + "\"}");
        }
    }

    public void dismissPayView() {
    }

    /** For tests: the next payment answers with this code (e.g. "1000", paid). */
    public static void answerNextWith(String resultCode) {
        nextCode = resultCode;
    }
}
