/*
 * Maps the fields of a WeChat OAuth access-token response: access and refresh tokens, their
 * lifetime, the openid, the scope and the unionid, each returned as set.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 微信 sns/oauth2/access_token
 */
public class WXAccessToken {

    private String access_token;
    /**
     * Lifetime in seconds as an int, so an absent value reads as 0.
     */
    private int expires_in;
    private String refresh_token;
    private String openid;
    /**
     * scope is one string and is not split into a list here.
     */
    private String scope;
    /**
     * Stays null when the response has no unionid.
     */
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
