/*
 * Pairs a state value with a QuestionnaireTheme and a QuestionnaireRecord in one object. It has no
 * logic, and nothing here ties the record to the theme.
 */
package com.zentavio.model;

import com.zentavio.entity.QuestionnaireRecord;
import com.zentavio.entity.QuestionnaireTheme;

public class QuestionModel {

    /**
     * Boxed Integer, so it stays null until set. The meaning of each value is decided by the code
     * that sets and reads it.
     */
    private Integer state;
    private QuestionnaireTheme questionnaireTheme;
    private QuestionnaireRecord questionnaireRecord;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public QuestionnaireTheme getQuestionnaireTheme() {
        return questionnaireTheme;
    }

    public void setQuestionnaireTheme(QuestionnaireTheme questionnaireTheme) {
        this.questionnaireTheme = questionnaireTheme;
    }

    public QuestionnaireRecord getQuestionnaireRecord() {
        return questionnaireRecord;
    }

    public void setQuestionnaireRecord(QuestionnaireRecord questionnaireRecord) {
        this.questionnaireRecord = questionnaireRecord;
    }
}
