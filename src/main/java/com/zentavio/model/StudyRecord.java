/*
 * Links a student id to a study id. Both are primitive ints, so unset ids read as 0 rather than
 * null.
 */
package com.zentavio.model;

public class StudyRecord {

    private int studentId;
    private int studyId;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudyId() {
        return studyId;
    }

    public void setStudyId(int studyId) {
        this.studyId = studyId;
    }
}
