/*
 * Response model listing the coupons usable on an order. CouponSelectPopup shows each one's amount
 * and compares its user_coupon_id with the chosen id to draw the tick.
 */
package com.lanroren.fixingman;

import java.util.List;

/**
 * 订单可用的优惠券
 */
public class CouponSelectedBean {

    /**
     * Stays null if it is never set, since no default list is created here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * money is text; BeeCoinPayPopup parses it with Double.parseDouble.
     */
    public static class ListBean {

        /**
         * Identifies the coupon held by the user; CouponSelectPopup compares it with defaultPos to
         * mark the chosen row.
         */
        private String user_coupon_id;
        private String money;

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
