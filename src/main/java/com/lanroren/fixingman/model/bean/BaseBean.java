/*
 * Shared state for request beans, held as two public fields with no getters.
 */
package com.lanroren.fixingman.model.bean;

/**
 * Base of the request beans. Subclasses that validate their fields override check(), setting
 * error (the message to show) and isError.
 */
public class BaseBean {

    /**
     * Nothing here sets these, so they start as false and null.
     */
    public boolean isError;
    public String error;

    /**
     * True when the bean may be sent; the base has nothing to check.
     */
    public boolean check() {
        return true;
    }
}
