/*
 * Static, process-wide state shared between screens. The logged-in user is cached in a field and
 * also stored as Gson JSON in SharedPreferences under one key. getUser restores that user lazily
 * after a restart, and setUser writes both the field and the stored copy. The other public statics
 * are plain fields that one screen sets and another reads.
 */
package com.lanroren.fixingman;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanroren.fixingman.model.bean.LoginBean;

/**
 * 全局状态: the logged-in user (kept in SharedPreferences across restarts) and the flags that
 * screens hand to each other.
 */
public class AppGlobals {
    private static final String KEY_USER = "login_user";

    /** SharedPreferences key of the chosen language */
    public static final String SET_LANGUAGE = "set_language";
    /** 最多可选图片数 */
    public static final int PICTURE_SELECT_MAX_NUM = 3;

    /** 当前城市 */
    public static String region_id = "";
    public static String search_str = "";
    public static String lv1_cat_id = "";
    public static boolean isSkipCat;
    public static boolean isCatSearch;
    /** 地址列表选中后返回下单页 */
    public static boolean isJump;
    public static boolean isClient;

    private static LoginBean user;

    /**
     * Logged out, an empty user (no user_id), as the screens read getUser().getUser_id() to tell.
     */
    public static LoginBean getUser() {
        // Reads storage only while nothing is cached; after the first successful load, the field
        // is used.
        if (user == null) {
            String json = FixingManApp.getSpUtils().getString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, LoginBean.class);
            }
        }
        // When logged out, each call returns a new empty LoginBean, so changes made to it are
        // neither kept nor stored.
        return user == null ? new LoginBean() : user;
    }

    /**
     * null logs out.
     */
    public static void setUser(LoginBean loginBean) {
        // Updates the cache and storage together, so the next launch restores exactly this user,
        // or none.
        user = loginBean;
        if (loginBean == null) {
            FixingManApp.getSpUtils().remove(KEY_USER);
        } else {
            FixingManApp.getSpUtils().putString(KEY_USER, new Gson().toJson(loginBean));
        }
    }

    public static boolean isLogin() {
        // Logged in means the current user has a non-empty user_id.
        return getUser() != null && !TextUtils.isEmpty(getUser().getUser_id());
    }
}
