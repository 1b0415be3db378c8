package com.lanroren.fixingman.model.event;

/**
 * 蜂蜜支付
 */

public class BeePayEvent extends BaseEvent {
}
