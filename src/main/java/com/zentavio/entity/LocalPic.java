/*
 * Pairs an int id with a path string for one picture, through plain getters and setters.
 */
package com.zentavio.entity;

public class LocalPic {
    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
