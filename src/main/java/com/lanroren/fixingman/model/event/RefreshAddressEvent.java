package com.lanroren.fixingman.model.event;

/**
 * 选择地址后刷新订单
 */

public class RefreshAddressEvent extends BaseEvent {
}
