package com.lanroren.fixingman.model.event;

/**
 * 搜索
 */

public class SearchEvent extends BaseEvent {
}
