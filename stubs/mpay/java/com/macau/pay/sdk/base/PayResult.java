// Stand-in for MPay's SDK (com.macau.pay.sdk, not served): the result handed to the callbacks.
package com.macau.pay.sdk.base;

public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String resultStatus, String result) {
        this.resultStatus = resultStatus;
        this.result = result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }
}
