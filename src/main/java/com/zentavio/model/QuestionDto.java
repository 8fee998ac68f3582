/*
 * Bundles a theme id, a student id and the chosen option ids into one plain object with no logic.
 */
package com.zentavio.model;

public class QuestionDto {

    private Integer themeId;
    /**
     * Starts as an empty array, so an instance with no option set carries zero ids rather than
     * null.
     */
    private Integer[] optionIds = new Integer[0];
    private Integer studentId;

    public Integer[] getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(Integer[] optionIds) {
        this.optionIds = optionIds;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public Integer getThemeId() {
        return themeId;
    }

    public void setThemeId(Integer themeId) {
        this.themeId = themeId;
    }
}
