/*
 * Generic holder that pairs a request object with the response returned for it.
 */
package com.ixmeto.sdk.config;

/**
 * 接口模型: the request sent and the response read back.
 */
public class BaseModel<Req, Resp> {
    public Req request;
    public Resp response;
}
