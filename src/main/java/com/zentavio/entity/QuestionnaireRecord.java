/*
 * Holds one questionnaire result as text: score, creation date and a suggestion description.
 */
package com.zentavio.entity;

public class QuestionnaireRecord {
    /**
     * The score is a string, so it is shown as given and must be parsed before any arithmetic.
     */
    private String score;
    private String createDate;
    private String suggestDesc;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSuggestDesc() {
        return suggestDesc;
    }

    public void setSuggestDesc(String suggestDesc) {
        this.suggestDesc = suggestDesc;
    }
}
