/*
 * Holds a user's id, token, initPwd, nickname and image url, and an embedded ParentStudent, each
 * with a plain getter and setter.
 */
package com.zentavio.entity;

import com.zentavio.model.ParentStudent;

public class User {
    private int id;
    /**
     * The token is stored as given; this class neither checks it nor clears it.
     */
    private String token;
    private String initPwd;
    /**
     * Held by reference, so changes made to the object returned by getParentStudent show in this
     * User as well.
     */
    private ParentStudent parentStudent;
    private String nickName;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getInitPwd() {
        return initPwd;
    }

    public void setInitPwd(String initPwd) {
        this.initPwd = initPwd;
    }

    public ParentStudent getParentStudent() {
        return parentStudent;
    }

    public void setParentStudent(ParentStudent parentStudent) {
        this.parentStudent = parentStudent;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
