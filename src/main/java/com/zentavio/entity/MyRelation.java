/*
 * Holds a nullable Integer id and a label string, with plain getters and setters and no checks.
 */
package com.zentavio.entity;

public class MyRelation {
    private Integer id;
    private String label;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
