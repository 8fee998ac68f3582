/*
 * Holds an int level with a result string and a description string; the class gives level no
 * meaning or range.
 */
package com.zentavio.model;

public class PrescriptionModel {
    private int level;
    private String result;
    private String description;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
