/*
 * Keeps a first-login flag in the app's shared preference helper under the key isFirstKey,
 * defaulting to true when it is unset.
 */
package com.lanroren.fixingman.utils;

import com.lanroren.fixingman.FixingManApp;

public class GetInitCodeUtil {
    /**
     * 是否是第一次登陆
     */
    private Boolean isFirst;

    private static GetInitCodeUtil getInitCodeUtil;

    private GetInitCodeUtil() {
    }

    /**
     * Creates the single instance lazily, without locking.
     */
    public static GetInitCodeUtil getInstant() {
        if (getInitCodeUtil == null) {
            getInitCodeUtil = new GetInitCodeUtil();
        }
        return getInitCodeUtil;
    }

    public Boolean getFirdtInit() {
        // Reads the preferences again on every call; the field only holds the last value read.
        isFirst = FixingManApp.getSpUtils().getBoolean("isFirstKey", true);
        return isFirst;
    }

    public void setIsFirst(Boolean s) {
        FixingManApp.getSpUtils().putBoolean("isFirstKey", s);
    }

}
