/*
 * Keeps process-wide static handles and a coarse foreground/background state for the whole app.
 * onCreate fills the static context, main thread, thread id and handler, so the static getters
 * return null or zero until it has run. onTrimMemory marks the app as gone to the background, and
 * the next onActivityResumed turns that mark into STATE_BACK_TO_FRONT, which isBackToFront
 * reports. restart relaunches StartActivity in a fresh task and sets FixingManApp.quit.
 */
package com.lanroren.fixingman.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.ui.main.StartActivity;
import com.lanroren.fixingman.utils.SystemUtils;

/**
 * 提供全局的application context
 */
public class BaseApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks  {

    public static final String TAG = "BaseApp";

    /**
     * 上下文
     */
    private static Context mContext;


    /**
     * The three values sAppState can hold; only STATE_BACK_TO_FRONT is tested from outside,
     * through isBackToFront.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_BACK_TO_FRONT = 1;
    public static final int STATE_FRONT_TO_BACK = 2;

    /**
     * Written by onTrimMemory and onActivityResumed; starts as STATE_NORMAL when the process
     * starts.
     */
    private static int sAppState = STATE_NORMAL;

    /**
     * 主线程
     */
    private static Thread mMainThread;

    /**
     * 主线程id
     */
    private static long mMainThreadId;

    /**
     * 主线程looper
     */
    private static Looper mMainLooper;

    /**
     * 主线程handler
     */
    private static Handler mHandler;


    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached before MultiDex.install, which reads the app's install
        // files through it.
        super.attachBaseContext(base);
        /**
         * 装载DEX
         * 因为Dalvik限制了应用主DEX文件的最大方法数
         */
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /**
         * 给mContext一个全局AppContext
         */
        mContext = getApplicationContext();
        /*  获取主线程  */
        mMainThread = Thread.currentThread();
        /*  获取主线程Id  */
        mMainThreadId = android.os.Process.myTid();
        // The no-argument Handler binds to the calling thread's Looper, and onCreate runs on the
        // main thread, so posts through getMainHandler run there.
        mHandler = new Handler();
    }

    /**
     * 重启App
     */
    public static void restart() {
        // Depends on getContext, so it fails if called before onCreate has set the context.
        Intent intent = new Intent(BaseApp.getContext(), StartActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK removes
        // every existing activity in that task, so StartActivity becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApp.getContext().startActivity(intent);
        FixingManApp.quit = true;
    }

    private static void restartApplication() {
        Log.d(TAG, "restartApplication: 重启");
    }

    /**
     * 获取全局context
     *
     * @return
     */
    public static Context getContext() {
        return mContext;
    }


    public static void setContext(Context mContext) {
        BaseApp.mContext = mContext;
    }


    public static Thread getMainThread() {
        return mMainThread;
    }


    public static void setMainThread(Thread mMainThread) {
        BaseApp.mMainThread = mMainThread;
    }


    public static long getMainThreadId() {
        return mMainThreadId;
    }


    public static void setMainThreadId(long mMainThreadId) {
        BaseApp.mMainThreadId = mMainThreadId;
    }


    public static Looper getMainThreadLooper() {
        return mMainLooper;
    }


    public static void setMainThreadLooper(Looper mMainLooper) {
        BaseApp.mMainLooper = mMainLooper;
    }


    public static Handler getMainHandler() {
        return mHandler;
    }


    public static void setMainHandler(Handler mHandler) {
        BaseApp.mHandler = mHandler;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e(TAG, activity.getLocalClassName() + "===== onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e(TAG, activity.getLocalClassName() + "===== onActivityStarted");
    }

    /**
     * Set by onTrimMemory and cleared by onActivityResumed; the pair records that a switch to the
     * background has happened since the last resume.
     */
    private boolean flag;
    private boolean background;

    @Override
    public void onActivityResumed(Activity activity) {
        // Example: Home is pressed, TRIM_MEMORY_UI_HIDDEN sets background, and the state becomes
        // FRONT_TO_BACK. On return this branch sets BACK_TO_FRONT and clears the flags. The next
        // resume of any activity takes the else branch and sets NORMAL again.
        if (background || flag) {
            background = false;
            flag = false;
            sAppState = STATE_BACK_TO_FRONT;
        } else {
            sAppState = STATE_NORMAL;
        }
        Log.e(TAG, activity.getLocalClassName() + "===== onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e(TAG, activity.getLocalClassName() + "===== onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e(TAG, activity.getLocalClassName() + "===== onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e(TAG, activity.getLocalClassName() + "===== onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e(TAG, activity.getLocalClassName() + "===== onActivityDestroyed");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Levels not listed leave background unchanged. At TRIM_MEMORY_COMPLETE the app counts as
        // background only if it is not the current top app.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                background = true;
                break;
            case TRIM_MEMORY_BACKGROUND:
                background = true;
                break;
            case TRIM_MEMORY_COMPLETE:
                background = !SystemUtils.isCurAppTop(this);
                break;
        }

        // Runs for every level, so a trim while background is false resets the state to NORMAL.
        if (background) {
            sAppState = STATE_FRONT_TO_BACK;
        } else {
            sAppState = STATE_NORMAL;
        }
    }

    /**
     * True only from the first resume after a background trim until the next resume or trim.
     */
    public static boolean isBackToFront() {
        return sAppState == STATE_BACK_TO_FRONT;
    }
}
