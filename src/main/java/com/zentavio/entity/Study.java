/*
 * Data holder for one study item that keeps server fields and local playback state side by side.
 * Nothing here links or checks them, so whoever fills progress, currentPosition and sumDuration
 * must keep them consistent.
 */
package com.zentavio.entity;

/**
 * A study item: type 1 text, 2 video. progress (0-100), currentPosition (ms), sumDuration and record are kept on the phone by StudyUtils.
 */
public class Study {
    private Integer id;
    /**
     * This is a boxed Integer, so an unset type is null; comparing it with == against an int
     * unboxes it and throws on null.
     */
    private Integer type;
    private String title;
    private String description;
    private String thumb;
    private String content;
    /**
     * The level is held as text, not as a number.
     */
    private String level;
    /**
     * An int count that defaults to 0; this class does not update it when comments are added.
     */
    private int commentSum;
    /**
     * Not range-checked here, so values outside 0-100 are stored as given.
     */
    private int progress;
    private int currentPosition;
    private int sumDuration;
    /**
     * A primitive boolean that stays false until setRecord(true) is called.
     */
    private boolean record;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public void setCommentSum(int commentSum) {
        this.commentSum = commentSum;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getSumDuration() {
        return sumDuration;
    }

    public void setSumDuration(int sumDuration) {
        this.sumDuration = sumDuration;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }
}
