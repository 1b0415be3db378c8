/*
 * Carries one supplier's share of a mall order submission: its rec_ids, its postage and the chosen
 * coupon id.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 商城下单的一个商家, serialized with Gson into goods_info.
 */
public class SubmitOrder {

    private String rec_ids;
    /**
     * Text here, while OrderBean.GoodsInfoBeanX keeps postage as a float, so copying it across
     * needs a conversion.
     */
    private String postage;
    private String coupon_id;

    public String getRec_ids() {
        return rec_ids;
    }

    public void setRec_ids(String rec_ids) {
        this.rec_ids = rec_ids;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }
}
