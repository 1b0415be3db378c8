/*
 * Reads this app's own version code and version name from the package manager, and compares dotted
 * numeric version strings segment by segment.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtils {

    /**
     * Returns the version code as a decimal string, or null if the package lookup throws.
     */
    public static String getAppVersionCode(Context context) {
        String packageName = context.getPackageName();
        String versionCode = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = String.valueOf(packageInfo.versionCode);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the versionName field, or null when the lookup fails or no name is set.
     */
    public static String getAppVersionName(Context context) {
        String packageName = context.getPackageName();
        String versionCode = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns 1, 0 or -1 when version1 is greater than, equal to or smaller than version2;
     * identical strings return 0 before any parsing, and a non-numeric segment throws
     * NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int i = 0;
        // 获取最小长度值
        int verTag2 = Math.min(version1Array.length, version2Array.length);
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        int diff = 0;
        // 循环判断每位的大小
        while (i < verTag2 && (diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i])) == 0) {
            i++;
        }
        // With an equal common prefix, only a nonzero extra segment decides, so 1.2 equals 1.2.0
        // but 1.2.1 is greater than 1.2.
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            }

            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
