/*
 * Response model for paying a repair order; the token and key sit directly under result, without
 * BOCCardPayBean's bocpay level.
 */
package com.lanroren.fixingman.boc;

/**
 * 中银维修订单支付 返回实体 (fastjson)
 */
public class BOCOrderPayBean {

    private BOCCardPayBean.Bocpay result;

    public BOCCardPayBean.Bocpay getResult() {
        return result;
    }

    public void setResult(BOCCardPayBean.Bocpay result) {
        this.result = result;
    }
}
