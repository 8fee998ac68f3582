/*
 * Carries a feedback text together with the parentId and studentId it is sent for; both ids are
 * primitive ints that default to 0.
 */
package com.zentavio.model;

public class FeedbackDto {
    private String content;
    private int parentId;
    private int studentId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}
