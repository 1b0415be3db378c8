package com.lanroren.fixingman.model.event;

/**
 * 计算常用配件单价
 */

public class FloatEvent extends BaseEvent {
}
