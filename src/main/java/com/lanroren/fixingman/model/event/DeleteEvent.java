/*
 * Event carrying the index of a removed image.
 */
package com.lanroren.fixingman.model.event;

/**
 * 删除已选图片
 */

public class DeleteEvent extends BaseEvent {

    /**
     * Index of the removed picture in the image grid.
     */
    private int position;

    /**
     * The position is fixed at construction, since the class has no setter.
     */
    public DeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
