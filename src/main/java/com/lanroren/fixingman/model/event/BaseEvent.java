/*
 * Shared base holding an int which code and an untyped object payload.
 */
package com.lanroren.fixingman.model.event;

public abstract class BaseEvent {
    public int which;
    public Object object;
}
