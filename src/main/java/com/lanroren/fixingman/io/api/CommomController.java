/*
 * Requests an OAuth access token, and separately user info, from an external API through a lazily
 * created CommonApi service. Each call is enqueued asynchronously and reports to its listener. An
 * HTTP 2xx reply goes to onSuccess with the parsed body. A transport failure goes to onError with
 * null and the exception message. Any other HTTP code goes to onError with the code as text,
 * unless it equals 40001, in which case no callback is made.
 */
package com.lanroren.fixingman.io.api;

import com.lanroren.fixingman.io.RetrofitHelper;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.model.bean.WXAccessToken;
import com.lanroren.fixingman.model.bean.WXUserInfo;
import com.lanroren.fixingman.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommomController {

    private static CommonApi getCommomController() {
        return CommomApiSingleton.sInstance;
    }

    private static final String TAG = "CommomController";

    public static void getAccessToken(String appId, String appSecret, String code, final RetrofitListener<WXAccessToken> retrofitListener) {
        // grant_type is always "authorization_code", and the caller supplies the app id, secret
        // and code.
        Call<WXAccessToken> call = getCommomController().getAccessToken(appId, appSecret, code, "authorization_code");
        call.enqueue(new Callback<WXAccessToken>() {
            @Override
            public void onResponse(Call<WXAccessToken> call, Response<WXAccessToken> response) {
                if (response.isSuccessful()) {
                    LogUtils.d(TAG, "getAccessToken response code: " + response.code());
                    retrofitListener.onSuccess(response.body());
                } else {
                    // Retrofit leaves body() null for non-2xx replies, so onError receives null
                    // and the code, for example "401".
                    if (response.code() == 40001) {
                        // 状态 40001 不回调错误
                    } else {
                        retrofitListener.onError(response.body(), "" + response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WXAccessToken> call, Throwable t) {
                // The message and the call's hashCode are logged, and the stack trace is printed,
                // before the listener is notified.
                LogUtils.d(TAG, t.getMessage() + call.hashCode());
                t.printStackTrace();
                retrofitListener.onError(null, "" + t.getMessage());
            }
        });
    }

    /**
     * Result routing is the same as in getAccessToken, but nothing is logged.
     */
    public static void getUserInfo(String token, String openid, final RetrofitListener<WXUserInfo> retrofitListener) {
        Call<WXUserInfo> call = getCommomController().getUserInfo(token, openid);
        call.enqueue(new Callback<WXUserInfo>() {
            @Override
            public void onResponse(Call<WXUserInfo> call, Response<WXUserInfo> response) {
                if (response.isSuccessful()) {
                    retrofitListener.onSuccess(response.body());
                } else {
                    if (response.code() == 40001) {
                        // 状态 40001 不回调错误
                    } else {
                        retrofitListener.onError(response.body(), "" + response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<WXUserInfo> call, Throwable t) {
                retrofitListener.onError(null, "" + t.getMessage());

            }
        });
    }

    /**
     * Holder class whose service is created on the first request. Because RetrofitHelper builds
     * its OkHttpClient only once, this Retrofit reuses whichever client was built first, possibly
     * one seeded by another controller's host.
     */
    private static class CommomApiSingleton {
        private static CommonApi sInstance = RetrofitHelper.newRetrofit("https://api.weixin.qq.com/", "").create(CommonApi.class);
    }

}
