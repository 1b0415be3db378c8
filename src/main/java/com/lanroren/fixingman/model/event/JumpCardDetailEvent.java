/*
 * Carries one CardListBean.ListBean item; getBean returns null until setBean has been called.
 */
package com.lanroren.fixingman.model.event;

import com.lanroren.fixingman.model.bean.CardListBean;

public class JumpCardDetailEvent extends BaseEvent{

    private CardListBean.ListBean bean;

    public CardListBean.ListBean getBean() {
        return bean;
    }

    public void setBean(CardListBean.ListBean bean) {
        this.bean = bean;
    }
}
