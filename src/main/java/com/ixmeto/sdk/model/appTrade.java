/*
 * Describes one trade call as a pair of inner request and response objects, both created in the
 * constructor. The request is filled through chained setters, and its nonce is RSA-encrypted under
 * a caller-given public key and then Base64-encoded. Once the request is built, shot() returns the
 * owning model. The response carries a trans_key that getInfo turns back into text with
 * TripleDESUtil.
 */
package com.ixmeto.sdk.model;

import com.ixmeto.sdk.config.BaseModel;
import com.ixmeto.sdk.util.TripleDESUtil;
import com.ixmeto.sdk.util.rsa.Base64Utils;
import com.ixmeto.sdk.util.rsa.RSA_Utils;
import com.orhanobut.logger.Logger;

public class appTrade extends BaseModel<appTrade.Request,appTrade.Response> {

    public appTrade(){
        request = new Request();
        response = new Response();
    }

    public class Request{
        public String sub_appid;
        public String pay_token;
        public String channel;
        public String nonce_str;

        public String getSub_appid() {
            return sub_appid;
        }

        public Request setSub_appid(String sub_appid) {
            this.sub_appid = sub_appid;
            return this;
        }

        public String getPay_token() {
            return pay_token;
        }

        public Request setPay_token(String pay_token) {
            this.pay_token = pay_token;
            return this;
        }

        public String getChannel() {
            return channel;
        }

        /**
         * Returns the stored channel value as is, with no mapping from code to name.
         */
        public String getChannelByName() {
            return channel;
        }

        public Request setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        /**
         * If encryption throws, nonce_str is set to an empty string, and the same Request is still
         * returned so the chain goes on.
         */
        public Request setNonce_str(String unionSponCodeXfront,String mPublicKey) {
            try {
                this.nonce_str  = Base64Utils.encode(RSA_Utils.encryptByPublicKey(unionSponCodeXfront.getBytes(),mPublicKey));
                Logger.i( nonce_str);
            } catch (Exception e) {
                this.nonce_str = "";
                e.printStackTrace();
            }
            return this;
        }

        public appTrade shot(){
            return appTrade.this;
        }
    }

    public class Response{
        public String trans_key;

        /**
         * TripleDESUtil.decrypt catches its own exceptions and returns null, so a failed
         * decryption yields null here rather than the empty string below.
         */
        public String getInfo(String merKey,String iv){
            try {
                return TripleDESUtil.decrypt(merKey,iv,trans_key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
