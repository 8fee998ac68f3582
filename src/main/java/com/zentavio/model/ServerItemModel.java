/*
 * Sorts ServerItem entries into two lists, one named used and one named idle. Nothing here stops
 * one item from appearing in both lists or keeps the two in sync.
 */
package com.zentavio.model;

import com.zentavio.entity.ServerItem;

import java.util.ArrayList;
import java.util.List;

public class ServerItemModel {

    /**
     * Both lists start empty so they can be iterated without a null check until a setter installs
     * something else.
     */
    private List<ServerItem> usedServerList = new ArrayList<>();
    private List<ServerItem> idleServerList = new ArrayList<>();

    public List<ServerItem> getUsedServerList() {
        return usedServerList;
    }

    public void setUsedServerList(List<ServerItem> usedServerList) {
        this.usedServerList = usedServerList;
    }

    public List<ServerItem> getIdleServerList() {
        return idleServerList;
    }

    public void setIdleServerList(List<ServerItem> idleServerList) {
        this.idleServerList = idleServerList;
    }
}
