/*
 * Describes a student: nullable id, name, image url, school and grade, plus the relation held both
 * as an int id and as text.
 */
package com.zentavio.model;

public class ParentStudent {
    private Integer id;
    private String name;
    private String imageUrl;
    /**
     * def is a string whose values this class does not interpret.
     */
    private String def;
    /**
     * relationId and relation are separate fields, and setting one does not update the other, so
     * callers must keep them in step.
     */
    private int relationId;
    private String relation;
    private String school;
    private String grade;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
