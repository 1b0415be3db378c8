/*
 * Wraps a list of ListBean entries, each with rec_id, from, beecoin and time held as strings.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

public class WalletDetailList {

    /**
     * Null until set and returned without copying, so callers must check for null and should treat
     * any edits as shared.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String rec_id;
        private String from;
        /**
         * The amount is kept as text, so parse it before summing; null or non-numeric values will
         * fail at that step.
         */
        private String beecoin;
        private String time;

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getBeecoin() {
            return beecoin;
        }

        public void setBeecoin(String beecoin) {
            this.beecoin = beecoin;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
