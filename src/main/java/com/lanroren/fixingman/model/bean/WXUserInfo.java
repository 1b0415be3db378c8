/*
 * Maps a WeChat user-info response: openid and unionid, nickname, sex, province, city, country,
 * avatar link and privileges.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 微信 sns/userinfo
 */
public class WXUserInfo {

    private String openid;
    private String nickname;
    /**
     * sex is an int code, so an absent value reads as 0.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    /**
     * Kept as the raw link string, with no parsing or checking.
     */
    private String headimgurl;
    /**
     * The privilege list is null when absent, with no empty default.
     */
    private List<String> privilege;
    /**
     * Held separately from openid, and the class does not relate the two.
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public List<String> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
