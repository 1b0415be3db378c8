/*
 * Checks whether the app may post notifications, and opens the app's system details screen.
 * isNotificationEnabled first applies the Android O importance check, then asks AppOpsManager
 * through reflection, and answers false if any reflective step throws.
 */
package com.lanroren.fixingman.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import com.lanroren.fixingman.FixingManApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionUtils {

    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * 是否可发通知
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_NONE means the user has blocked this app's notifications, which settles
            // the answer without consulting app ops.
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // checkOpNoThrow and OP_POST_NOTIFICATION are looked up by name; any exception, such
            // as a member not being found, lands in the catch and yields false.
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the argument passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转到设置界面
     */
    public static void goToSet() {
        if (Build.VERSION.SDK_INT >= 1) {
            //获取包名
            Intent localIntent = new Intent(SETTINGS_ACTION ).setData(Uri.fromParts("package", FixingManApp.getContext().getPackageName(), null));
            // The application context is used here, and starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FixingManApp.getContext().startActivity(localIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent localIntent = new Intent(SETTINGS_ACTION ).setData(Uri.fromParts("package", FixingManApp.getContext().getPackageName(), null));
            FixingManApp.getContext().startActivity(localIntent);
        }
    }




}
