/*
 * One answer pair: the nullable questionId it belongs to and the answer, kept as a string value.
 */
package com.zentavio.model;

public class EyeInspectRecordDetail {
    private Integer questionId;
    private String value;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
