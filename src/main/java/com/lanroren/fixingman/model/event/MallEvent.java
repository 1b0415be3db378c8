/*
 * Standalone event with which and obj fields, the payload named obj rather than object, plus three
 * int codes.
 */
package com.lanroren.fixingman.model.event;

/**
 * 商城刷新
 */

public class MallEvent {
    public static final int REFRESH = 0x05;
    public static final int ADDRESS = 0x06;
    public static final int POPWINDOW=0x07;
    public Object obj;
    public int which;
}
