/*
 * One point of a trend: a date string plus a left and a right float value, both 0 until set.
 */
package com.zentavio.model;

public class TrendDataModel {
    /**
     * Kept as text; no date format is enforced here.
     */
    private String date;
    private float left;
    private float right;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }
}
