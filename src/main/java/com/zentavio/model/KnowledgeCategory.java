/*
 * Describes one knowledge category by a nullable id, a name and a thumb string, with plain getters
 * and setters and no validation.
 */
package com.zentavio.model;

public class KnowledgeCategory {
    private Integer id;
    private String name;
    private String thumb;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
