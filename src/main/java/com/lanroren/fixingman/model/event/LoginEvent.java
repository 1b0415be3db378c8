/*
 * Standalone event with its own which and object fields; WX_LOGIN is its one declared code.
 */
package com.lanroren.fixingman.model.event;

/**
 * 微信一键登录
 */

public class LoginEvent {
    public static final int WX_LOGIN = 0xc8;
    public Object object;
    public int which;
}
