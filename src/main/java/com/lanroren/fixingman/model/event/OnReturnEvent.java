/*
 * Adds a position int, set only through the constructor, to the inherited fields.
 */
package com.lanroren.fixingman.model.event;

public class OnReturnEvent extends BaseEvent {
    public int position;

    public OnReturnEvent(int position) {
        this.position = position;
    }
}
