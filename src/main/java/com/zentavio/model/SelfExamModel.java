/*
 * Pairs an int state with a QuestionnaireTheme; the state defaults to 0 and the theme to null
 * until set, and neither setter checks its value.
 */
package com.zentavio.model;

import com.zentavio.entity.QuestionnaireTheme;

public class SelfExamModel {
    private int state;
    private QuestionnaireTheme inspectionTheme;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public QuestionnaireTheme getInspectionTheme() {
        return inspectionTheme;
    }

    public void setInspectionTheme(QuestionnaireTheme inspectionTheme) {
        this.inspectionTheme = inspectionTheme;
    }
}
