/*
 * Carries a list of messages, each with an id, an integer content type, a status string, a time
 * string and a selected flag kept only on the client. The list and its entries hold exactly what
 * the setters were given; nothing is checked or given a default.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageBean {

    /**
     * Null until set, because getList returns the field as it stands.
     */
    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    public static class Message {

        private String msg_id;
        /**
         * Stored as an int, unlike the other fields, so a missing value reads as 0.
         */
        private int content_type;
        private String status;
        private String time;
        /**
         * Local check state of the list, not sent by the server.
         */
        private boolean selected;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this object and does not report the change anywhere.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
