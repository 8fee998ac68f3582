/*
 * Holds a studentId and a planId as primitive ints, each defaulting to 0, with plain getters and
 * setters.
 */
package com.zentavio.model;

public class DakaRecord {
    private int studentId;
    private int planId;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
