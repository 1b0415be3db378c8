/*
 * Wraps a payment reply whose result holds an order string and a list of order ids.
 */
package com.lanroren.fixingman.mpay;

import java.util.List;

/**
 * 澳门通 卡券/订单支付 返回实体 (fastjson)
 */
public class CardMpayBean {

    /**
     * Null when the reply has no result object, so check it before calling getMpay.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * mpay is the order string passed to MPaySdk.
     */
    public static class ResultBean {

        private String mpay;
        /**
         * A list of strings rather than a single id, and null when absent.
         */
        private List<String> order_id;

        public String getMpay() {
            return mpay;
        }

        public void setMpay(String mpay) {
            this.mpay = mpay;
        }

        public List<String> getOrder_id() {
            return order_id;
        }

        public void setOrder_id(List<String> order_id) {
            this.order_id = order_id;
        }
    }
}
