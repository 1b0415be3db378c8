/*
 * Hands out Retrofit instances for a given base URL, all sharing one OkHttpClient taken from
 * OkHttpProvider's caching client. The client is built only on the first call. The host and IP
 * passed at that moment are the ones its retry interceptor keeps for every later Retrofit,
 * whatever base URL that Retrofit uses.
 */
package com.lanroren.fixingman.io;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static Gson mGson;
    private static OkHttpClient mOkHttpClient;

    /**
     * host becomes the Retrofit base URL, which Retrofit requires to end with '/'.
     */
    public static Retrofit newRetrofit(String host, String ipAddress) {
        if (mOkHttpClient == null || mGson == null) {
            init(host, ipAddress);
        }
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static void init(String host, String ipAddress) {
        mGson = new GsonBuilder()
                // 设置时间的格式
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // 序列化null
                .serializeNulls().create();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // 可以设置请求过滤的水平,body,basic,headers

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        mOkHttpClient = OkHttpProvider.getCacheOkHttpClient(host, ipAddress);
    }

}
