/*
 * Pairs a nullable Integer id with a password string, which is stored as given.
 */
package com.zentavio.model;

public class InitPwd {
    private Integer id;
    private String password;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
