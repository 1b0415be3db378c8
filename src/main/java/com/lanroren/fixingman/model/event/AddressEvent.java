package com.lanroren.fixingman.model.event;

/**
 * 进入地址选择
 */

public class AddressEvent extends BaseEvent {
}
