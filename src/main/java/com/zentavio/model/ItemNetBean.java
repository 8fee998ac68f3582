/*
 * Holds a thumb and a name, set together by the only constructor; there is no no-argument
 * constructor, so both are supplied when the object is created.
 */
package com.zentavio.model;

public class ItemNetBean {
    private String thumb;
    private String name;

    public ItemNetBean(String thumb, String name) {
        this.thumb = thumb;
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
