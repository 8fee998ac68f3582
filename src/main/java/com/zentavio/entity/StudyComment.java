/*
 * One comment on a study item: the author's nickname, creation date and text, plus int parentId
 * and studyId values.
 */
package com.zentavio.entity;

public class StudyComment {
    private String nickName;
    private String createDate;
    private String content;
    /**
     * Both ids are primitive ints that default to 0 when unset, so a 0 cannot be told apart from a
     * missing id.
     */
    private int parentId;
    private int studyId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getStudyId() {
        return studyId;
    }

    public void setStudyId(int studyId) {
        this.studyId = studyId;
    }
}
