/*
 * One record tied to a scheme list and a student, with content text and a dateTime string.
 */
package com.zentavio.model;

public class PredictionRecord {
    /**
     * Both ids are boxed Integers, so either may be null when unset.
     */
    private Integer schemeListId;
    private Integer studentId;
    private String content;
    private String dateTime;

    public Integer getSchemeListId() {
        return schemeListId;
    }

    public void setSchemeListId(Integer schemeListId) {
        this.schemeListId = schemeListId;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
