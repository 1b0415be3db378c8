/*
 * Settable server address that rewrites URLs to one scheme, host and port. The value is read once
 * from the system property when the class loads and can be replaced by set. rewrite applies it to
 * a URL string, and both INTERCEPTOR for OkHttp and the Glide module call rewrite. Only the
 * scheme, host and port change; the path, query and fragment stay as they were.
 */
package com.lanroren.fixingman.io;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址设置: when set (system property "fixingman.server", or set()), every address the app
 * names, host or IP, is reached at this one scheme://host:port instead; requests keep their paths.
 * Unset, the addresses are used as written.
 */
public class ServerAddress {

    /**
     * volatile, so a value given to set on one thread is seen by requests running on OkHttp's
     * threads.
     */
    private static volatile HttpUrl server = parse(System.getProperty("fixingman.server"));

    private static HttpUrl parse(String address) {
        // An empty address, or one HttpUrl cannot parse, gives null, which leaves the setting
        // unset.
        return TextUtils.isEmpty(address) ? null : HttpUrl.parse(address);
    }

    public static void set(String address) {
        server = parse(address);
    }

    /**
     * The URL as the app should reach it.
     */
    public static String rewrite(String url) {
        // With no setting, a null URL or one HttpUrl cannot parse, the input is returned
        // unchanged.
        HttpUrl parsed = server == null || url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        return parsed.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    /**
     * Sends each request to the set address.
     */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only the URL is replaced; the method, headers and body of the original request are
            // kept.
            return chain.proceed(request.newBuilder().url(rewrite(request.url().toString())).build());
        }
    };
}
