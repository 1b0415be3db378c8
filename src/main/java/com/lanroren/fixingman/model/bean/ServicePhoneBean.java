/*
 * Lists service phone numbers, each with a country code and a number.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服电话; getList never returns null.
 */
public class ServicePhoneBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        // Returns a new empty list whenever the field is null, so changes made to that list are
        // lost.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String nation_code;
        private String mobile;

        public String getNation_code() {
            // A null code becomes the empty string, so joining it with the number never prints
            // null; mobile gets no such default.
            return nation_code == null ? "" : nation_code;
        }

        public void setNation_code(String nation_code) {
            this.nation_code = nation_code;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
