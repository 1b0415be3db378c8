package com.lanroren.fixingman.model.event;

/**
 * 删除配件
 */

public class UpdateStuffListEvent extends BaseEvent {
}
