/*
 * Builds a cached-trade request that stores the payment channel as a two-digit code. Its nonce is
 * RSA-encrypted with RSAUtil, keyed by a caller-given uuid. Request and Response are inner classes
 * created in the constructor. Setters return the request for chaining, and shot() hands back the
 * owning model. The last uuid passed to setNonce_str is also kept in a static field shared by
 * every instance.
 */
package com.ixmeto.sdk.model;

import com.ixmeto.sdk.config.BaseModel;
import com.ixmeto.sdk.util.RSAUtil;
import com.orhanobut.logger.Logger;

public class appTradeCache extends BaseModel<appTradeCache.Request,appTradeCache.Response> {

    private static String uuid;
    public appTradeCache(){
        request = new Request();
        response = new Response();
    }

    public class Request{

        public String pay_token;
        public String channel;
        public String nonce_str;

        public Request() {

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
         * Maps a channel name to its code; "BOC" leaves the channel unchanged.
         */
        public Request setChannel(String pPayChannelName) {
            // A null name is turned into an empty string, because switching on a null string would
            // throw. An empty or unknown name leaves channel as it was.
            if(pPayChannelName==null){
                pPayChannelName = "";
            }
            switch (pPayChannelName){
                case "WeChat":
                    this.channel  = "02";
                    break;
                case "aliPay":
                    this.channel  = "01";
                    break;
                case "BOC":
                    break;
            }
            return this;
        }

        /**
         * Reverses the codes that setChannel assigns, and also maps 00, which setChannel never
         * assigns, to BOC. A null or unrecognised code gives an empty string. Example: after
         * setChannel("aliPay") the channel is 01, and this returns aliPay.
         */
        public String getChannelByName() {
            String channelName = "";
            String currentChannel = channel;
            if(currentChannel==null){
                currentChannel="";
            }
            switch (currentChannel){
                case "02":
                    channelName = "WeChat";
                    break;
                case "01":
                    channelName = "aliPay";
                    break;
                case "00":
                    channelName = "BOC";
                    break;
            }
            return channelName;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public Request setNonce_str(String uuid,String unionSponCodeXfront) {
            try {
                appTradeCache.uuid = uuid;
                // Failure here leaves nonce_str empty, but the static uuid has already been
                // replaced by the new value.
                this.nonce_str  = RSAUtil.encryptByPublicKey(unionSponCodeXfront,uuid);
                Logger.i( nonce_str);
            } catch (Exception e) {
                this.nonce_str = "";
                e.printStackTrace();
            }
            return this;
        }

        public appTradeCache shot(){
            return appTradeCache.this;
        }
    }

    public class Response{
        public String trans_key;
    }
}
