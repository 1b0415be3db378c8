/*
 * Declares two OAuth endpoints that Retrofit parses with Gson. getAccessToken POSTs the app id,
 * secret, code and grant type as query parameters, and getUserInfo GETs with the token and openid,
 * each returning its bean.
 */
package com.lanroren.fixingman.io.api;

import com.lanroren.fixingman.model.bean.WXAccessToken;
import com.lanroren.fixingman.model.bean.WXUserInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApi {

    @POST("sns/oauth2/access_token")
    Call<WXAccessToken> getAccessToken(@Query("appid") String appId, @Query("secret") String appSecret,
            @Query("code") String code, @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Call<WXUserInfo> getUserInfo(@Query("access_token") String token, @Query("openid") String openid);

}
