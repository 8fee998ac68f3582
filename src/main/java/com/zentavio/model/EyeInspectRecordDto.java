/*
 * Bundles a student's answers: studentId, a batchCode string and a list of EyeInspectRecordDetail
 * answers.
 */
package com.zentavio.model;

import java.util.List;

public class EyeInspectRecordDto {
    private int studentId;
    private String batchCode;
    /**
     * Starts as null, not empty, so callers must set it before iterating over it.
     */
    private List<EyeInspectRecordDetail> details;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public List<EyeInspectRecordDetail> getDetails() {
        return details;
    }

    public void setDetails(List<EyeInspectRecordDetail> details) {
        this.details = details;
    }
}
