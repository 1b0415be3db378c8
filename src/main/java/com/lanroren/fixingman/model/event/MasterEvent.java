package com.lanroren.fixingman.model.event;

/**
 * 请求数量 banner
 */

public class MasterEvent extends BaseEvent {
}
