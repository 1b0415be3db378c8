package com.lanroren.fixingman.model.bean;

import org.json.JSONObject;

/**
 * 商品评价的一项. toString gives the JSON object FragComment collects; comment
 * carries the star count.
 */
public class CommentMallJson {

    private String rec_id;
    private String comment;
    private String content;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A JSON object of the three fields, null written as "", quotes and backslashes in the text
     * escaped.
     */
    @Override
    public String toString() {
        return "{" +
                "\"rec_id\":" + JSONObject.quote(rec_id == null ? "" : rec_id) +
                ",\"comment\":" + JSONObject.quote(comment == null ? "" : comment) +
                ",\"content\":" + JSONObject.quote(content == null ? "" : content) +
                "}";
    }
}
