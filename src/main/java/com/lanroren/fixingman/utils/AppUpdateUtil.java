/*
 * Declares a class with a context field and a one-argument constructor whose body is empty; it
 * offers no methods.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;

/**
 * APP更新工具类
 */

public class AppUpdateUtil {

    private Context context;


    public AppUpdateUtil(Context context) {
    }

}
