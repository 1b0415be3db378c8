/*
 * Response model for paying for a card. The token and public key sit two levels down, under
 * result, then bocpay. The nested Bocpay type is shared by the other BOC response beans.
 */
package com.lanroren.fixingman.boc;

/**
 * 中银卡券支付 返回实体 (fastjson)
 */
public class BOCCardPayBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null when the response has no bocpay object, so callers reach the token only through two
         * getters, both of which may be null.
         */
        private Bocpay bocpay;

        public Bocpay getBocpay() {
            return bocpay;
        }

        public void setBocpay(Bocpay bocpay) {
            this.bocpay = bocpay;
        }
    }

    /**
     * Token and key handed to the BOC pay view; the other BOC beans reuse this shape.
     */
    public static class Bocpay {

        /**
         * The token and key are kept as received text; the key is the Base64 X.509 form that
         * RSA_Utils expects.
         */
        private String payToken;
        private String publicKey;

        public String getPayToken() {
            return payToken;
        }

        public void setPayToken(String payToken) {
            this.payToken = payToken;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }
}
