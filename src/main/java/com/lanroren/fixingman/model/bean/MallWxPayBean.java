/*
 * Carries WeChat Pay parameters from a mall order together with a list of order ids. changeObject
 * copies the seven pay fields into a WxPayBean and leaves order_id behind, so the ids stay on this
 * object for the caller. All getters return their fields as set.
 */
package com.lanroren.fixingman.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商城下单 微信支付参数, with the ids of the orders created.
 */
public class MallWxPayBean {

    private List<String> order_id;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a reserved word in Java, so the field is named packageValue and the annotation
     * maps the JSON key package onto it.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    /**
     * timestamp is kept as a String and copied as is, without being parsed.
     */
    private String timestamp;
    private String sign;

    public List<String> getOrder_id() {
        return order_id;
    }

    public void setOrder_id(List<String> order_id) {
        this.order_id = order_id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Copies the pay parameters into a WxPayBean for WxUtil.
     */
    public static WxPayBean changeObject(MallWxPayBean bean) {
        // A null bean throws NullPointerException at the first getter call, since nothing is
        // checked. Fields are copied one by one, so a field added to both classes also needs a
        // line here, or it won't reach the WxPayBean.
        WxPayBean wxPayBean = new WxPayBean();
        wxPayBean.setAppid(bean.getAppid());
        wxPayBean.setPartnerid(bean.getPartnerid());
        wxPayBean.setPrepayid(bean.getPrepayid());
        wxPayBean.setPackageValue(bean.getPackageValue());
        wxPayBean.setNoncestr(bean.getNoncestr());
        wxPayBean.setTimestamp(bean.getTimestamp());
        wxPayBean.setSign(bean.getSign());
        return wxPayBean;
    }
}
