/*
 * Pairs an integer version code with a url string, with no validation; the defaults are 0 and
 * null.
 */
package com.zentavio.model;

public class VersionModel {
    private int versionCode;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
