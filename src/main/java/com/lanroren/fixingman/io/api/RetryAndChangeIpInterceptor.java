/*
 * OkHttp interceptor that resends a failed request on another host, by swapping `FirstIP` in the
 * URL with another entry of `SERVERS` and back. A request counts as failed when `chain.proceed`
 * throws (`doRequest` turns that into null) or when the response is not successful. Login and
 * verification-code URLs take a separate path first. The inner `TackleVerifyCode` probes the
 * `apiTest` endpoint with the same host switching, then sends the real action to the host that
 * answered. Both paths read the shared `FirstIP`, `SERVERS` and `RetryCount`, and `intercept` uses
 * the helper's `is()`/`getResponse()` only after `invoke()` has run.
 */
package com.lanroren.fixingman.io.api;

import android.text.TextUtils;

import com.lanroren.fixingman.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * use:
 * okHttpClient.addInterceptor(new RetryAndChangeIpInterceptor(ip, servers));
 */
public class RetryAndChangeIpInterceptor implements Interceptor {
    private static final String TAG = "RetryAndChangeIpInterce";
    /**
     * Host text searched for in URLs. `switchServer` swaps it with `SERVERS` entries by plain
     * substring replacement, so it must appear literally in the URL.
     */
    String FirstIP;
    /**
     * Both retry loops run while `currentCount` is 0..`RetryCount`, so the default 2 gives up to
     * three retries after the first attempt, four sends in all.
     */
    int RetryCount = 2;
    List<String> SERVERS;

    public RetryAndChangeIpInterceptor(String firstIp, List<String> servers) {
        this.FirstIP = firstIp;
        this.SERVERS = servers;
        RetryCount = 2;
    }

    /**
     * A negative `retryCount` makes both retry loops skip entirely, leaving a single attempt.
     */
    public RetryAndChangeIpInterceptor(String firstIp, List<String> servers, int retryCount) {
        this.FirstIP = firstIp;
        this.SERVERS = servers;
        this.RetryCount = retryCount;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.i(TAG, "====== 网络请求：====== " + request.url().toString());

        // Login and verification-code requests are handled by TackleVerifyCode and skip the retry
        // loop below once one of its probes succeeds.
        TackleVerifyCode invoke = new TackleVerifyCode(chain, request).invoke();
        if (invoke.is()) {
            return invoke.getResponse();
        }

        // `doRequest` returns null instead of throwing, so a network error and a non-2xx code both
        // lead into the retry loop below.
        Response response = doRequest(chain, request);
        String url = request.url().toString();

        boolean isRetry = response == null || !response.isSuccessful();//是否需要重试
        int currentCount = 0;
        while (isRetry && currentCount <= RetryCount) {//在调用链的最后一个环节构造真实的请求并执行
            // `url` carries over between iterations, so hosts alternate. With `FirstIP` A and
            // `SERVERS` [A, B, C], retries go A→B, then B→A, then A→B; C is never reached.
            url = switchServer(url);
            Request newRequest = request.newBuilder().
                    url(url)
                    .build();
            LogUtils.d(TAG, "Request is not successful - " + currentCount);
            currentCount++;
            // The previous response is closed before it is replaced, releasing its body and
            // connection; OkHttp requires every response to be closed.
            if (response != null) {
                response.close();
            }
            response = doRequest(chain, newRequest);
            isRetry = response == null || !response.isSuccessful();
        }
        // If every attempt threw, OkHttp is handed an `IOException`. A non-null but unsuccessful
        // final response is returned to the caller as is.
        if (response == null) {
            throw new IOException();
        }
        return response;
    }

    /**
     * Any exception from `proceed`, including `IOException`, is swallowed here and reported as a
     * null response.
     */
    private Response doRequest(Chain chain, Request newRequest) {
        Response response = null;
        try {
            response = chain.proceed(newRequest);
        } catch (Exception e) {

        }
        return response;
    }

    /**
     * If the URL holds `FirstIP`, it is replaced by the first server that differs from it;
     * otherwise the first server found in the URL is replaced by `FirstIP`. A URL containing
     * neither comes back unchanged, and `replace` rewrites every occurrence.
     */
    private String switchServer(String url) {
        if (url.contains(FirstIP)) {
            for (String temp : SERVERS) {
                if (FirstIP.equals(temp))
                    continue;
                url = url.replace(FirstIP, temp);
                break;
            }
        } else {
            for (String temp : SERVERS) {
                if (url.contains(temp)) {
                    url = url.replace(temp, FirstIP);
                    break;
                }
            }
        }
        return url;
    }

    /**
     * Turns a probe URL into the real action on the same host, e.g.
     * `host/server.php/V2/User/apiTest` becomes `host/client.php/V2/User/login`. Any other URL
     * yields an empty string.
     */
    private String switchAction(String url, String action) {
        if (url.contains("server.php/V2/User/apiTest")) {
            url = url.replace("server.php/V2/User/apiTest", action);
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Holds the chain and original request for one `intercept` call. `myResult` and `response` are
     * read back by `intercept` after `invoke()`.
     */
    private class TackleVerifyCode {
        private boolean myResult;
        private Chain chain;
        private Request request;
        private Response response;

        public TackleVerifyCode(Chain chain, Request request) {
            this.chain = chain;
            this.request = request;
        }

        boolean is() {
            return myResult;
        }

        public Response getResponse() {
            return response;
        }

        public TackleVerifyCode invoke() {
            String url = request.url().toString();
            // Only exact URL equality selects the special path, so these endpoints with any query
            // string go straight to the normal retry loop.
            if (url.equals(FixController.BASE_URL_PHP + "client.php/V2/User/getVerificationCode")) {
                return tackleMsg("client.php/V2/User/getVerificationCode");
            } else if (url.equals(FixController.BASE_URL_PHP + "client.php/V2/User/login")) {
                return tackleMsg("client.php/V2/User/login");
            } else {
                myResult = false;
                return this;
            }
        }

        private TackleVerifyCode tackleMsg(String action) {
            String path = "";
            //向服务器验证此ip是否有效
            path = FixController.BASE_URL_PHP + "server.php/V2/User/apiTest";
            // The probe is built from the original request's builder, so it keeps that request's
            // method, headers and body while pointing at `apiTest`.
            Request req = request.newBuilder().url(path).build();
            response = doRequest(chain, req);
            boolean isFailure = response == null || !response.isSuccessful();//是否需要重试
            // `url` is not reassigned inside the loop, so every retry computes the same switched
            // address from the first probe URL.
            String url = req.url().toString();
            int currentCount = 0;
            while (isFailure && currentCount <= RetryCount) {//在调用链的最后一个环节构造真实的请求并执行
                path = switchServer(url);
                Request newRequest = request.newBuilder().
                        url(path)
                        .build();
                currentCount++;
                if (response != null) {
                    response.close();
                }
                response = doRequest(chain, newRequest);
                isFailure = response == null || !response.isSuccessful();
            }
            // After a successful probe, `path` names the host that answered: the base probe URL,
            // or the switched one.
            if (!isFailure && !TextUtils.isEmpty(path)) {
                path = switchAction(path, action);
                req = request.newBuilder().url(path).build();
                // The probe's response is closed before the action request replaces it.
                response.close();
                response = doRequest(chain, req);
            } else if (response != null) {
                response.close();
                response = null;
            }
            // Marks the request as handled only when a probe succeeded and the action answered;
            // otherwise intercept sends the original request through its own retry loop.
            myResult = response != null;
            return this;
        }
    }
}
