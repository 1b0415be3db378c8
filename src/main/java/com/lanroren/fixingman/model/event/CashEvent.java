package com.lanroren.fixingman.model.event;

/**
 * 进入现金支付
 */

public class CashEvent extends BaseEvent {
}
