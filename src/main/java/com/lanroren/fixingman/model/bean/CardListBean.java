/*
 * Holds the service card list. Each ListBean can be passed whole between screens because it is
 * Serializable. getList returns the raw field, which may be null.
 */
package com.lanroren.fixingman.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务卡列表
 */
public class CardListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable because it travels in Bundle and Intent extras ("extra_bean").
     */
    public static class ListBean implements Serializable {

        /**
         * All fields are strings, so they pass through serialization with no conversion.
         */
        private String card_id;
        private String card_name;
        /**
         * Kept as text; no parsing or formatting happens here.
         */
        private String card_price;
        private String service;

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_price() {
            return card_price;
        }

        public void setCard_price(String card_price) {
            this.card_price = card_price;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }
    }
}
