/*
 * Event object carrying a callback string and an order id, both public fields set once by the
 * constructor.
 */
package com.lanroren.fixingman.boc;

import com.lanroren.fixingman.model.event.BaseEvent;

public class BocFinish extends BaseEvent {

    public String callback;
    public String order_id;

    public BocFinish(String callback, String order_id) {
        this.callback = callback;
        this.order_id = order_id;
    }
}
