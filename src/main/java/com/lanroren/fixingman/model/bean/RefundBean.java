/*
 * Carries a refund request built through chained setters, each of which returns this. Getters
 * never return null: a missing string becomes "" and missing images become an empty list.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

public class RefundBean extends BaseBean {

    String rec_id;
    String reason;
    String type;
    List<String> images;

    public String getRec_id() {
        return rec_id == null ? "" : rec_id;
    }

    public RefundBean setRec_id(String rec_id) {
        this.rec_id = rec_id;
        return this;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public RefundBean setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public RefundBean setType(String type) {
        this.type = type;
        return this;
    }

    public List<String> getImages() {
        // The empty list is created on each call and is not stored, so items added to it are lost;
        // use setImages to keep them.
        return images == null ? new ArrayList<>() : images;
    }

    public RefundBean setImages(List<String> images) {
        this.images = images;
        return this;
    }
}
