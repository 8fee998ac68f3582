/*
 * Carries a themeId and a flag as ints; the meaning of the flag values is not defined here.
 */
package com.zentavio.model;

public class ExpertCheckModel {
    private int themeId;
    private int flag;

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
