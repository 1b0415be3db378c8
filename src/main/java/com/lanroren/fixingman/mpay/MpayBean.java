/*
 * Holds a single result string.
 */
package com.lanroren.fixingman.mpay;

/**
 * 澳门通 充值 返回实体; result is the order string for MPaySdk, never null from getResult.
 */
public class MpayBean {

    /**
     * Stays null until set; only the getter substitutes a value.
     */
    private String result;

    public String getResult() {
        return result == null ? "" : result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
