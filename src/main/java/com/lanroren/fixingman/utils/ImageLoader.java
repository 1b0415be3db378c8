/*
 * Loads images into ImageViews through Glide or the generated GlideApp, mostly by adding a
 * relative path to a server base path. The variants differ in the base path, the placeholder,
 * whether a failed load falls back to a second address, and whether the image is cropped or
 * fitted.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanroren.fixingman.GlideApp;
import com.lanroren.fixingman.R;

public class ImageLoader {
    static Context mContext;
    private static final String TAG = "ImageLoader";
    private static final String BASE_URL_120 = "http://203.0.113.10/maintain/";
    private static final String BASE_URL_125 = "http://img.repairshop.example/maintain/";

    public static void init(Context context) {
        mContext = context;
    }

    public static void into(Context context, String url, ImageView imageView) {
        // Uses the context stored by init rather than the argument, so init must run first or
        // mContext is null.
        Glide.with(mContext).load(url).into(imageView);

    }

    public static void into2(Context context, String url, ImageView imageView) {
        // The url is a path relative to the maintain base; the default image shows while loading,
        // and the image is cropped to fill the view.
        GlideApp.with(context).load("http://api.repairshop.example/maintain/" +url)
                .placeholder(R.drawable.img_default_1)
                .centerCrop().into(imageView);

    }

    public static void into2Mall(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load("http://api.repairshop.example/maintainMall/" +url)
                .centerCrop().into(imageView);

    }

    /**
     * 个人圆形头像conpress方法
     *
     */
    public static void intoRound(Context context, String url, ImageView imageView) {

        // Loads url as given, with no base prefix, and shows the profile placeholder while
        // loading.
        GlideApp.with(context).load(url)
                .placeholder(R.mipmap.profile_pic_head)
                .centerCrop().into(imageView);

    }


    public static void intoFor120(Context context, String url, ImageView imageView) {
        // If the primary load fails, the error request tries the same path on a second host.
        GlideApp.with(context).load("http://api.repairshop.example/maintainMall/" + url)
                .placeholder(R.drawable.img_default_1)
                .error(Glide.with(context).load("http://203.0.113.20/maintainMall/" + url))
                .centerCrop().into(imageView);


    }

    public static void intoForIndex(Context context, String url, ImageView imageView) {
        // The error request uses the same address as the primary, so a failure leads to one more
        // attempt at it.
        GlideApp.with(context).load("http://api.repairshop.example/maintain/" + url)
                .placeholder(R.drawable.img_default_1)
                .error(Glide.with(context).load("http://api.repairshop.example/maintain/" + url))
                .centerCrop().into(imageView);

    }

    public static void intoFor125(Context context, String url, ImageView imageView) {
        Glide.with(context).load("http://api.repairshop.example/maintain/" + url)
                .error(Glide.with(context).load("http://203.0.113.20/maintain/" + url))
                .into(imageView);

    }

    /**
     * 商城专用
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void intoFor125Mall(Context context, String url, ImageView imageView) {

        // The primary load uses the mall path, while the fallback uses the maintain path on the
        // second host.
        Glide.with(context).load("http://api.repairshop.example/maintainMall/" + url)
                .error(Glide.with(context).load("http://203.0.113.20/maintain/" + url))
                .into(imageView);

    }

    /**
     * 默认图片用这个
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void intoFor120Default(Context context, String url, ImageView imageView) {

        // Works like intoFor120 but with a different placeholder and fitCenter, which shows the
        // whole image instead of cropping it.
        GlideApp.with(context).load("http://api.repairshop.example/maintainMall/" + url)
                .placeholder(R.mipmap.pic_null3x)
                .error(Glide.with(context).load("http://203.0.113.20/maintainMall/" + url))
                .fitCenter()
                .into(imageView);

    }
}
