/*
 * Carries an openid, an int type, a phone and a password together in one object, with no checks on
 * any field.
 */
package com.zentavio.model;

public class PerfectInfoDto {
    private String openid;
    private int type;
    private String phone;
    /**
     * The password is held as plain text in memory for as long as this object lives.
     */
    private String password;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
