package com.lanroren.fixingman.model.event;

/**
 * 预下单修改地址事件
 */

public class RefreshEvent extends BaseEvent {
}
