/*
 * Static logging front end. The six level methods each pass a bit-flag level (1, 2, 4 up to 32)
 * with the tag and message to one private log method, while the three-argument e goes straight to
 * Log.e with its throwable. getHeader describes a calling frame taken from the current thread's
 * stack.
 */
package com.lanroren.fixingman.utils;

import android.util.Log;

import java.util.Formatter;

public class LogUtils {

    private static final String TAG = LogUtils.class.getSimpleName();
    private static final boolean debug = false;

    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_DEBUG = 1 << 1;
    private static final int LEVEL_INFO = 1 << 2;
    private static final int LEVEL_WARN = 1 << 3;
    private static final int LEVEL_ERROR = 1 << 4;
    private static final int LEVEL_ASSERT = 1 << 5;

    public static void v(String tag, String message) {
        log(LEVEL_VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        log(LEVEL_DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        log(LEVEL_INFO, tag, message);
    }

    public static void w(String tag, String message) {
        log(LEVEL_WARN, tag, message);
    }

    public static void e(String tag, String message) {
        log(LEVEL_ERROR, tag, message);
    }

    public static void a(String tag, String message) {
        log(LEVEL_ASSERT, tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    private static void log(int level, String tag, String message) {
    }

    private static String getHeader() {
        // Frame index 5 is fixed, so which frame it names depends on how many calls sit between
        // the logging site and this method; adding or removing a wrapper shifts it.
        StackTraceElement element = Thread.currentThread().getStackTrace()[5];
        String className = element.getClassName();
        // For "com.x.Foo$1", the last dot segment gives "Foo$1", and the split on "$" below
        // reduces it to "Foo".
        String[] split = className.split("\\.");
        if (split.length > 0) {
            className = split[split.length - 1];
        }
        if (className.contains("$")) {
            className = className.split("\\$")[0];
        }
        Formatter formatter = new Formatter();
        String message = formatter.format("Thread: %s, %s(%s.java:%d)"
                + System.getProperty("line.separator")
                , Thread.currentThread().getName()
                , element.getMethodName()
                , className
                , element.getLineNumber()
        ).toString();
        return message;
    }

}
