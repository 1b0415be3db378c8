/*
 * Tells whether this app's process is currently in the foreground, by scanning the running
 * processes for the package name.
 */
package com.lanroren.fixingman.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * 当前应用是否在前台
     */
    public static boolean isCurAppTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The system may return null here, and that counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process named exactly like the package is matched. The first match decides,
            // and any importance other than IMPORTANCE_FOREGROUND gives false.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
