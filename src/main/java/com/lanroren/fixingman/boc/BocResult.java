/*
 * Model for the BOC pay result JSON delivered by the callback; it holds only resultCode.
 */
package com.lanroren.fixingman.boc;

/**
 * 中银支付回调结果; resultCode is numeric text such as "1000".
 */
public class BocResult {

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
