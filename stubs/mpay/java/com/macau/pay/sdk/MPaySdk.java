// Stand-in for MPay's SDK (com.macau.pay.sdk, not served): no MPay wallet is installed here, so every
// payment answers unpaid ("6001") on the main thread. Only a test's own answerNextWith(..) makes the
// next payment answer otherwise.
package com.macau.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.macau.pay.sdk.base.PayResult;
import com.macau.pay.sdk.interfaces.MPaySdkInterfaces;

public class MPaySdk {
    /** Status MPay gives a payment that did not happen. */
    public static final String UNPAID = "6001";

    private static int environmentType;
    private static volatile String nextStatus;
    /** The order string of the last payment asked for, or null. */
    public static volatile String lastOrder;

    /**
     * Stored but never read, unlike MPay's SDK, where it picks the server environment.
     */
    public static void setEnvironmentType(int type) {
        environmentType = type;
    }

    /** Starts the payment; the result comes to callback.MPayInterfaces. */
    public static void mPayNew(Activity activity, String order, final MPaySdkInterfaces callback) {
        lastOrder = order;
        final String status = nextStatus == null ? UNPAID : nextStatus;
        nextStatus = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.MPayInterfaces(new PayResult(status, "9000".equals(status) ? "success" : "MPay is not installed"));
            }
        });
    }

    /** For tests: the next payment answers with this status (e.g. "9000", paid). */
    public static void answerNextWith(String resultStatus) {
        nextStatus = resultStatus;
    }
}
