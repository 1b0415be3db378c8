package com.lanroren.fixingman.model.event;

/**
 * poi搜索选择地址
 */

public class PoiEvent extends BaseEvent {
}
