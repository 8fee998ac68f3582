/*
 * Groups an album name with its list of LocalPic entries. The list is held by reference and stays
 * null until setLocalPicList is called.
 */
package com.zentavio.entity;

import java.util.List;

public class LocalAlbum {
    private String name;
    private List<LocalPic> localPicList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LocalPic> getLocalPicList() {
        return localPicList;
    }

    public void setLocalPicList(List<LocalPic> localPicList) {
        this.localPicList = localPicList;
    }
}
