/*
 * Holds one measurement record: a creation date and four vision results, naked and corrected for
 * each eye, all kept as strings.
 */
package com.zentavio.entity;

public class MeasureRecord {
    private String createDate;
    /**
     * Results are stored as text, not numbers, so comparing or averaging them needs parsing by the
     * caller; unset ones stay null.
     */
    private String nakedLeftResult;
    private String nakedRightResult;
    /**
     * Corrected results sit beside the naked ones in the same record, and either pair may be left
     * null.
     */
    private String correctedLeftResult;
    private String correctedRightResult;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getNakedLeftResult() {
        return nakedLeftResult;
    }

    public void setNakedLeftResult(String nakedLeftResult) {
        this.nakedLeftResult = nakedLeftResult;
    }

    public String getNakedRightResult() {
        return nakedRightResult;
    }

    public void setNakedRightResult(String nakedRightResult) {
        this.nakedRightResult = nakedRightResult;
    }

    public String getCorrectedLeftResult() {
        return correctedLeftResult;
    }

    public void setCorrectedLeftResult(String correctedLeftResult) {
        this.correctedLeftResult = correctedLeftResult;
    }

    public String getCorrectedRightResult() {
        return correctedRightResult;
    }

    public void setCorrectedRightResult(String correctedRightResult) {
        this.correctedRightResult = correctedRightResult;
    }
}
