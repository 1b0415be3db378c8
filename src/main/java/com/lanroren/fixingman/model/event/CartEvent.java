package com.lanroren.fixingman.model.event;

/**
 * 购物车增删
 */

public class CartEvent extends BaseEvent {
}
