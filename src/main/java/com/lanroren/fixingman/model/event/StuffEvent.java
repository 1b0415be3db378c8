package com.lanroren.fixingman.model.event;

/**
 * 增加配件
 */

public class StuffEvent extends BaseEvent {

}
