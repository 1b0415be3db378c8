/*
 * Holds the user's invite code as one string, which is null until set and returned exactly as
 * stored.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 我的邀请码
 */
public class InviteCodeBean {

    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
