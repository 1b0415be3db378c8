/*
 * Holds the repairmen of an order as CommentBean entries, which the rating form then fills in.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 订单的维修员, 评价前读取
 */
public class CommentListBean {

    private List<CommentBean> list;

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }
}
