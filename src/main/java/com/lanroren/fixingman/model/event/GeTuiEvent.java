package com.lanroren.fixingman.model.event;

/**
 * 个推的消息处理
 */

public class GeTuiEvent extends BaseEvent {
}
