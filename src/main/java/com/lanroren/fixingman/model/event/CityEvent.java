package com.lanroren.fixingman.model.event;

/**
 * city选择
 */

public class CityEvent extends BaseEvent {
}
