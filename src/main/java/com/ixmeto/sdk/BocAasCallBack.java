/*
 * Callback interface that hands the BOC Pay result JSON to the caller.
 */
package com.ixmeto.sdk;

/**
 * BOC Pay 结果回调: resultJson 形如 {"resultCode":"1000"}
 */
public interface BocAasCallBack {
    void callback(String resultJson);
}
