/*
 * Carries a password change for one account id, with the old and new password strings, which this
 * class neither compares nor validates.
 */
package com.zentavio.model;

public class UpdatePwd {
    private int id;
    private String oldPwd;
    private String newPwd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
