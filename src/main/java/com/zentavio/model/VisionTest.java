/*
 * Holds a student id and four int levels, two for the right side and two for the left, as a plain
 * mutable object.
 */
package com.zentavio.model;

public class VisionTest {

    /**
     * Boxed, so it stays null until set, while the four levels are primitives that start at 0.
     */
    private Integer studentId;
    /**
     * The names rightLslevel, rightJzlevel, leftLslevel and leftJzlevel are used as they stand.
     * Each one is a plain stored int with no range check.
     */
    private int rightLslevel;
    private int rightJzlevel;
    private int leftLslevel;
    private int leftJzlevel;

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public int getRightLslevel() {
        return rightLslevel;
    }

    public void setRightLslevel(int rightLslevel) {
        this.rightLslevel = rightLslevel;
    }

    public int getRightJzlevel() {
        return rightJzlevel;
    }

    public void setRightJzlevel(int rightJzlevel) {
        this.rightJzlevel = rightJzlevel;
    }

    public int getLeftLslevel() {
        return leftLslevel;
    }

    public void setLeftLslevel(int leftLslevel) {
        this.leftLslevel = leftLslevel;
    }

    public int getLeftJzlevel() {
        return leftJzlevel;
    }

    public void setLeftJzlevel(int leftJzlevel) {
        this.leftJzlevel = leftJzlevel;
    }
}
