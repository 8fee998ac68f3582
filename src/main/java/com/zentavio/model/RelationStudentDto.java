/*
 * Carries one child-to-parent link. AddStudentActivity fills it with the logged-in user's id, the
 * child's details typed into the form and the chosen relation's id, then passes it to
 * MineHttp.addStudent. Every field is a nullable wrapper or string and starts as null.
 */
package com.zentavio.model;

public class RelationStudentDto {
    private Integer parentId;
    private String name;
    private String idCard;
    private String school;
    private String grade;
    private String className;
    /**
     * Server id of a MyRelation, not the position of that relation in the popup list.
     */
    private Integer relationId;

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Integer getRelationId() {
        return relationId;
    }

    public void setRelationId(Integer relationId) {
        this.relationId = relationId;
    }
}
