package com.lanroren.fixingman.model.event;

/**
 * 一些页面没有登陆直接跳转到登陆
 */

public class JumpLogin extends BaseEvent {
}
