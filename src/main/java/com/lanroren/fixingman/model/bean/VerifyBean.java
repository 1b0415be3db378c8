/*
 * Adds a single int reg_status to BaseBean; an unset value reads as 0, not null.
 */
package com.lanroren.fixingman.model.bean;

public class VerifyBean extends BaseBean {

    private int reg_status;

    public int getReg_status() {
        return reg_status;
    }

    public void setReg_status(int reg_status) {
        this.reg_status = reg_status;
    }
}
