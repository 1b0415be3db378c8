/*
 * Holds one repairman's rating. check() validates the form input, and the static repairmanAppraise
 * sends two checked beans for one order through FixController, with the reply arriving on the
 * listener.
 */
package com.lanroren.fixingman.model.bean;

import android.text.TextUtils;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.response.BaseResponse;

/**
 * 维修员评价. repairman_id, name and headimg come from the order's repairman list; star and
 * content are filled in by the comment form.
 */
public class CommentBean {

    private String repairman_id;
    private String name;
    private String headimg;
    /**
     * Whole stars as text, "1" to "5".
     */
    private String star;
    private String content;
    /**
     * Stays null until check() runs; getError() returns "" in that case.
     */
    private String error;

    /**
     * Sends both ratings of the order in one request.
     */
    public static void repairmanAppraise(String user_id, String order_id, CommentBean bean1, CommentBean bean2,
                                         RetrofitListener<BaseResponse> listener) {
        FixController.repairmanAppraise(user_id, order_id, bean1, bean2, listener);
    }

    /**
     * Needs a star count above 0 and some text. The first failure sets error, naming the
     * repairman, and returns false.
     */
    public boolean check() {
        // Only empty and "0" are rejected. Values such as "6" or "-1" pass, because the text is
        // never parsed.
        if (TextUtils.isEmpty(star) || "0".equals(star)) {
            // The format takes getName(), which is never null, so the message can't show "null".
            error = String.format(FixingManApp.getStringFromId(R.string.comment_star_empty), getName());
            return false;
        }
        // content is not trimmed, so text made only of spaces passes.
        if (TextUtils.isEmpty(content)) {
            error = String.format(FixingManApp.getStringFromId(R.string.comment_content_empty), getName());
            return false;
        }
        error = "";
        return true;
    }

    public String getError() {
        return error == null ? "" : error;
    }

    public String getRepairman_id() {
        return repairman_id;
    }

    public void setRepairman_id(String repairman_id) {
        this.repairman_id = repairman_id;
    }

    /**
     * Returns "" for a null name, which keeps the error messages in check() readable.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
