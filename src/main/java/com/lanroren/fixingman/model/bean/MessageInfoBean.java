/*
 * Holds one message's detail: its content type, order serial, order id, time and text body, each
 * returned as set.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 消息详情
 */
public class MessageInfoBean {

    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int content_type;
    private String order_sn;
    private String time;
    private String info;
    /**
     * order_id and order_sn are separate fields, and the class does not keep them in step.
     */
    private String order_id;

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
