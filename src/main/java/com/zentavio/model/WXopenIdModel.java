/*
 * Stores an openId String with a saveTime Long. Both are boxed, so each stays null until its
 * setter runs.
 */
package com.zentavio.model;

public class WXopenIdModel {

    private String openId;

    private Long saveTime;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
    }
}
