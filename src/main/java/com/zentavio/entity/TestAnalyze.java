/*
 * Holds a String v and an int s with plain getters and setters.
 */
package com.zentavio.entity;

public class TestAnalyze {
    private String v;
    private int s;

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }
}
