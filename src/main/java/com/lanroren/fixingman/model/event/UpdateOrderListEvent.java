/*
 * Subclass that adds nothing to BaseEvent's which and object fields.
 */
package com.lanroren.fixingman.model.event;

public class UpdateOrderListEvent extends BaseEvent {
}
