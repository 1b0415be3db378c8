/*
 * Builds the OkHttpClient instances used by the Retrofit layer. Every client gets fixed timeouts
 * and a chain of application interceptors in a set order: the cache-policy interceptor passed in,
 * then RetryAndChangeIpInterceptor with a one-element IP list, then ServerAddress.INTERCEPTOR. The
 * same policy interceptor is also registered as a network interceptor, so it runs a second time
 * against the real network exchange. getCacheOkHttpClient supplies the shared
 * CacheControlInterceptor, and getNoCacheOkHttpClient supplies a new FromNetWorkControlInterceptor
 * with a null host and IP.
 */
package com.lanroren.fixingman.io;

import android.text.TextUtils;
import android.util.Log;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.io.api.RetryAndChangeIpInterceptor;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.utils.NetworkUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class OkHttpProvider {
    /**
     * Timeout values are in seconds, because getOkHttpClient applies them with TimeUnit.SECONDS.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 10;
    private static final long DEFAULT_READ_TIMEOUT = 15;
    private static final long DEFAULT_WRITE_TIMEOUT = 15;

    //设置日志拦截器，内部类写法
    private static class LoggingInterceptor implements Interceptor {

        /**
         * Proceeds first and logs afterwards. The log covers method, URL, connection, headers,
         * decoded parameters, elapsed time, cache or network origin, and the full reply body.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = null;
            Request request = chain.request();
            long t1 = System.nanoTime();
            try {
                // A failure is only logged and leaves response null, so none of the logging below
                // runs.
                response = chain.proceed(chain.request());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("printStackTrace", e.getMessage() + e.getStackTrace());
            }
            // The body is copied into a separate buffer so that _parseParams can read it as text
            // without consuming the request itself.
            Buffer requestBuffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(requestBuffer);
            } else {
                Log.d("LogTAG", "request.body() == null");
            }
            if (response != null) {
                long t2 = System.nanoTime();

                //打印请求信息
                LogUtils.d(TAG, String.format(Locale.CHINA, "%s request %son %s%n%s",
                        request.method(), request.url(), chain.connection(), request.headers()));

                LogUtils.d(TAG, "发送的参数: " + (request.body() != null ? _parseParams(request.body(), requestBuffer) : "null"));

                // t2 - t1 is in nanoseconds, and dividing by 1e6 gives milliseconds, so 123456789
                // ns prints as 123.5ms. A non-null cacheResponse() marks a cache hit.
                LogUtils.d(TAG, String.format(Locale.CHINA, "收到 response for %s in %.1fms ，数据来自%s%n",
                        response.request().url(), (t2 - t1) / 1e6d, response.cacheResponse() != null ? "缓存" : "网络"));

                // string() reads the whole body into one String in memory.
                String bodyString = response.body().string();
                LogUtils.d(TAG, String.format(Locale.CHINA, "返回数据：%s", bodyString));

                //response.body().string()读取后响应体已被消费，所以需要用ResponseBody.create(mediaType, bodyString)重新写入
                MediaType mediaType = response.body().contentType();
                return response.newBuilder().body(ResponseBody.create(mediaType, bodyString)).build();
            } else {
                return null;
            }
        }

    }

    /**
     * 添加公共的请求头
     */
    private static class UserAgentInterceptor implements Interceptor {

        private static final String USER_AGENT_HEADER_NAME = "User-Agent";
        private final String userAgentHeaderValue;

        /**
         * A null or empty value is stored as null.
         */
        UserAgentInterceptor(String userAgentHeaderValue) {
            if (!TextUtils.isEmpty(userAgentHeaderValue)) {
                this.userAgentHeaderValue = userAgentHeaderValue;
            } else {
                this.userAgentHeaderValue = null;
            }
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // removeHeader runs before addHeader so the request ends up with exactly one
            // User-Agent header, because addHeader alone would append a second value.
            return chain.proceed(chain.request().newBuilder()
                    .removeHeader(USER_AGENT_HEADER_NAME)
                    .addHeader(USER_AGENT_HEADER_NAME, userAgentHeaderValue)
                    .build());
        }

    }

    private static final String TAG = OkHttpProvider.class.getSimpleName();

    /**
     * Application interceptors run in the order they were added. The policy interceptor sees the
     * call first, the retry/IP interceptor wraps everything after it, and the network-interceptor
     * copy runs later, after the cache lookup and any redirects.
     */
    private static OkHttpClient getOkHttpClient(Interceptor interceptor, String host, String ipAddress) {
        // 初始化okhttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);

        // The retry interceptor gets a list holding only ipAddress, which is null for the no-cache
        // client and empty for the callers that pass "".
        List<String> ipList = new ArrayList<>();
        ipList.add(ipAddress);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(new RetryAndChangeIpInterceptor(host, ipList));
        builder.addInterceptor(ServerAddress.INTERCEPTOR);
        // This is OkHttp's own silent retry of connection failures, and it is separate from
        // RetryAndChangeIpInterceptor.
        builder.retryOnConnectionFailure(true);

        // 同一拦截器也作为网络拦截器添加
        builder.addNetworkInterceptor(interceptor);
        return builder.build();
    }

    /**
     * 从缓存中获取数据的拦截器
     */
    private static class CacheControlInterceptor implements Interceptor {
        /**
         * Lazily created shared instance. It is not synchronized, but the class has no instance
         * fields, so any instance behaves the same.
         */
        private static CacheControlInterceptor instance;

        public static CacheControlInterceptor getInstance() {
            if (instance == null) {
                instance = new CacheControlInterceptor();
            }
            return instance;
        }

        @Override public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // When offline, FORCE_CACHE forbids the network, so OkHttp answers from the cache or
            // with an unsatisfiable 504 response if nothing is cached.
            if (!NetworkUtils.isConnected(FixingManApp.getInstance())) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }

            Response originalResponse = null;
            try {
                originalResponse = chain.proceed(request);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("printStackTrace", e.getMessage() + e.getStackTrace());
                // The exception is rethrown after logging so that the Retrofit callback's
                // onFailure still receives it.
                throw e;
            }
            //Http 响应缓存设置
            if (NetworkUtils.isConnected(FixingManApp.getInstance())) {// 有网的时候读请求上的缓存配置，没有配置就设置成两小时
                // Connectivity is checked again here, so the result can differ from the check
                // before the call. toString() is empty when the request carried no cache
                // directives, and that selects the default of 60*60*2 = 7200 seconds.
                String cacheControl = request.cacheControl().toString();
                if (TextUtils.isEmpty(cacheControl)) {
                    cacheControl = "public, max-age=" + 60 * 60 * 2;
                }
                return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl)
                        .build();
            } else {// 无网络时，缓存30天
                // 60*60*24*30 = 2,592,000 seconds, which is 30 days of allowed staleness.
                int maxStale = 60 * 60 * 24 * 30;
                return originalResponse.newBuilder().removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
            }
        }

    }
    /**
     * 只从网络取数据
     */
    private static class FromNetWorkControlInterceptor implements Interceptor {

        /**
         * FORCE_NETWORK skips any cache lookup, so every call goes to the server.
         */
        @Override public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build());
        }
    }

    /**
     * host and ipAddress are used only by the retry interceptor, not as the base URL.
     */
    public static OkHttpClient getCacheOkHttpClient(String host, String ipAddress) {
        return getOkHttpClient(CacheControlInterceptor.getInstance(), host, ipAddress);
    }

    public static OkHttpClient getNoCacheOkHttpClient() {
        return getOkHttpClient(new FromNetWorkControlInterceptor(), null, null);
    }

    /**
     * Reads the buffered body as UTF-8 and URL-decodes it, so "name=a%20b" becomes "name=a b". A
     * multipart body, or one with no content type, yields the literal "null". readUtf8 drains the
     * buffer, so it can be read only once.
     */
    private static String _parseParams(RequestBody body, Buffer requestBuffer) throws UnsupportedEncodingException {
        if (body.contentType() != null && !body.contentType().toString().contains("multipart")) {
            return URLDecoder.decode(requestBuffer.readUtf8(), "UTF-8");
        }
        return "null";
    }
}
