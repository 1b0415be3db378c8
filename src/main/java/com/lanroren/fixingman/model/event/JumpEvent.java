/*
 * Not a BaseEvent subclass; it declares its own which and object fields, plus cat_id, which the
 * one-argument constructor sets.
 */
package com.lanroren.fixingman.model.event;

public class JumpEvent {
    public static final int JUMP_FIXINFO = 1;
    public String cat_id;
    public int which;
    public Object object;

    public JumpEvent() {

    }

    public JumpEvent(String cat_id) {
        this.cat_id = cat_id;
    }
}
