/*
 * Carries a which code passed to the constructor.
 */
package com.lanroren.fixingman.model.event;

/**
 * 更新提示销售
 */

public class UpdateqBadgeViewEvent extends BaseEvent {
    /**
     * Hides BaseEvent.which; a BaseEvent-typed reference reads the inherited field, not this one.
     */
    public int which;

    public UpdateqBadgeViewEvent(int which) {
        this.which = which;
    }
}
