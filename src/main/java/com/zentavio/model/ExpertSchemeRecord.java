/*
 * Holds a content string and a dateTime string for one scheme record; the date is unparsed text.
 */
package com.zentavio.model;

public class ExpertSchemeRecord {
    private String content;
    private String dateTime;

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
