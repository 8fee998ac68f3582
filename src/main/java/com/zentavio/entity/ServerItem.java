/*
 * Pairs an int iconId with a name string through plain getters and setters, with no checks.
 */
package com.zentavio.entity;

public class ServerItem {
    private int iconId;
    private String name;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
