/*
 * Application subclass that holds the app-wide singletons: itself, the SharedPreferences wrapper,
 * a lazily built BOC pay manager and the list of live activities. The static getters return what
 * onCreate stores, so they are usable only after onCreate has run. onCreate also loads the saved
 * city into AppGlobals and initialises the image loader. The lifecycle callbacks keep the activity
 * list current, so finishApp can close every open screen. The isMacao helpers compare a region id
 * with the fixed Macao id.
 */
package com.lanroren.fixingman;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixmeto.sdk.ZGBankPayManager;
import com.lanroren.fixingman.ui.base.BaseApp;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: 全局的 SharedPreferences、已打开的页面和当前城市
 */
public class FixingManApp extends BaseApp {

    /**
     * 澳门在城市列表中的 region_id
     */
    public static final String MACAO_REGION_ID = "820000";

    /**
     * Set by BaseApp.restart() once the app has been sent back to its start screen.
     */
    public static boolean quit;

    private static FixingManApp instance;
    private static SPUtils spUtils;
    private ZGBankPayManager zgBankPayManager;

    /**
     * Every activity between its onCreate and onDestroy, oldest first.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the static getters and getStringFromId can be used by anything started
        // during the rest of onCreate.
        instance = this;
        // Before this line runs, getSpUtils returns null, and AppGlobals.getUser would fail.
        spUtils = new SPUtils(this, "fixingman");
        // the stored city; CityLocationFragment keeps it current when a city is picked
        AppGlobals.region_id = spUtils.getString("region_id", "");
        ImageLoader.init(this);
        // Registers this app for activity lifecycle events; the overrides below use them to add
        // and remove entries in activities.
        registerActivityLifecycleCallbacks(this);
    }

    public static FixingManApp getInstance() {
        return instance;
    }

    public static SPUtils getSpUtils() {
        return spUtils;
    }

    public static String getStringFromId(int resId) {
        return getContext().getString(resId);
    }

    /**
     * True when the current city (AppGlobals.region_id) is Macao.
     */
    public static boolean isMacao() {
        return isMacao(AppGlobals.region_id);
    }

    /**
     * True when the region is Macao.
     */
    public static boolean isMacao(String region_id) {
        // TextUtils.equals handles null, so a null or empty region is simply not Macao; "820000"
        // matches, while any other text does not.
        return TextUtils.equals(MACAO_REGION_ID, region_id);
    }

    /**
     * 中国银行(澳门) BOC Pay 的支付管理
     */
    public ZGBankPayManager getZGBankPayManager() {
        // Built on the first call and reused on every later call.
        if (zgBankPayManager == null) {
            zgBankPayManager = new ZGBankPayManager(this);
        }
        return zgBankPayManager;
    }

    /**
     * 关闭所有页面
     */
    public void finishApp() {
        // Loops over a copy, so the list can change, as onActivityDestroyed does, without
        // disturbing the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clears the list at once; when the finished activities are destroyed later, removing them
        // again from the empty list does nothing.
        activities.clear();
    }

    /**
     * Logs the open pages under the caller's tag.
     */
    public static void getActivitiesByApplication(Application application, String tag) {
        // Prints the list's toString of the activities that are still alive.
        Log.d(tag, "activities: " + getInstance().activities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Added after BaseApp's handling, in creation order, so the list stays oldest first.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        activities.remove(activity);
    }
}
