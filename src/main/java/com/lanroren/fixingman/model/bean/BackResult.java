/*
 * Holds a single integer back_id, which stays 0 until it is set.
 */
package com.lanroren.fixingman.model.bean;

public class BackResult {

    private int back_id;

    public int getBack_id() {
        return back_id;
    }

    public void setBack_id(int back_id) {
        this.back_id = back_id;
    }
}
