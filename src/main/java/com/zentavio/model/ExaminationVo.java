/*
 * Holds one student's four float results as a plain mutable record: naked and corrected, each for
 * left and right. It has no logic, so each getter returns whatever its matching setter last
 * stored.
 */
package com.zentavio.model;

public class ExaminationVo {

    /**
     * Boxed, so it stays null until set. The four float results below are primitives that start at
     * 0.0f, which means an unset result reads the same as a real zero.
     */
    private Integer studentId;
    private float nakedLeftResult;
    private float nakedRightResult;
    private float correctedLeftResult;
    private float correctedRightResult;

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public float getNakedLeftResult() {
        return nakedLeftResult;
    }

    public void setNakedLeftResult(float nakedLeftResult) {
        this.nakedLeftResult = nakedLeftResult;
    }

    public float getNakedRightResult() {
        return nakedRightResult;
    }

    public void setNakedRightResult(float nakedRightResult) {
        this.nakedRightResult = nakedRightResult;
    }

    public float getCorrectedLeftResult() {
        return correctedLeftResult;
    }

    public void setCorrectedLeftResult(float correctedLeftResult) {
        this.correctedLeftResult = correctedLeftResult;
    }

    public float getCorrectedRightResult() {
        return correctedRightResult;
    }

    public void setCorrectedRightResult(float correctedRightResult) {
        this.correctedRightResult = correctedRightResult;
    }
}
