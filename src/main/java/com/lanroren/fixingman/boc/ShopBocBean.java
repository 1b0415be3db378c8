/*
 * Response model for placing a mall order. Under result it carries the new order ids together with
 * one Bocpay token and key.
 */
package com.lanroren.fixingman.boc;

import java.util.List;

/**
 * 中银商城下单 返回实体 (fastjson)
 */
public class ShopBocBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A list, so one placement can return several order ids that share the single bocpay
         * below.
         */
        private List<String> order_id;
        private BOCCardPayBean.Bocpay bocpay;

        public List<String> getOrder_id() {
            return order_id;
        }

        public void setOrder_id(List<String> order_id) {
            this.order_id = order_id;
        }

        public BOCCardPayBean.Bocpay getBocpay() {
            return bocpay;
        }

        public void setBocpay(BOCCardPayBean.Bocpay bocpay) {
            this.bocpay = bocpay;
        }
    }
}
