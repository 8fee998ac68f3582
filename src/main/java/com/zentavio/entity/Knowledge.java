/*
 * Plain data holder for a knowledge item: id, a numeric type, title, description, thumbnail
 * reference, creation date and content, each read and written through a matching getter and setter
 * with no checks.
 */
package com.zentavio.entity;

public class Knowledge {
    private int id;
    /**
     * Numeric type code that the class gives no meaning; it accepts any int and defaults to 0.
     */
    private int type;
    private String title;
    private String description;
    private String thumb;
    /**
     * Kept as an unparsed string, so any sorting or formatting by date is up to whoever reads it.
     */
    private String createDate;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
