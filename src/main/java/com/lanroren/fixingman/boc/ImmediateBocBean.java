/*
 * Response model for paying a mall order at once; its token and key sit directly under result.
 */
package com.lanroren.fixingman.boc;

/**
 * 中银商城马上付款 返回实体 (fastjson)
 */
public class ImmediateBocBean {

    private BOCCardPayBean.Bocpay result;

    public BOCCardPayBean.Bocpay getResult() {
        return result;
    }

    public void setResult(BOCCardPayBean.Bocpay result) {
        this.result = result;
    }
}
