package com.lanroren.fixingman.model.event;

/**
 * 创建还是更新Dialog的判断
 */

public class DialogEvent extends BaseEvent {
}
