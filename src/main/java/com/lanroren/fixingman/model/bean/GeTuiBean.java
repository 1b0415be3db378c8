/*
 * Holds one push payload: a flag plus an info block naming the message, its order and its kind.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 个推透传消息; flag identifies a push so repeats can be dropped.
 */
public class GeTuiBean {

    private String flag;
    /**
     * May be null when the payload has no info object, so read it with a null check.
     */
    private InfoBean info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * An int, so a missing key reads as 0.
         */
        private int content_type;
        private String msg_id;
        /**
         * Kept as a string id; it can be absent for messages not tied to an order.
         */
        private String order_id;

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
