/*
 * Holds four float heights, an Up and a Down value for a table and the same for chairs, with no
 * logic.
 */
package com.zentavio.model;

public class TableSuggest {

    /**
     * Each value is stored independently and defaults to 0.0f. This class enforces no ordering
     * between an Up value and its Down value.
     */
    private float tableHeightUp;
    private float tableHeightDown;
    private float chairsHeightUp;
    private float chairsHeightDown;

    public float getTableHeightUp() {
        return tableHeightUp;
    }

    public void setTableHeightUp(float tableHeightUp) {
        this.tableHeightUp = tableHeightUp;
    }

    public float getTableHeightDown() {
        return tableHeightDown;
    }

    public void setTableHeightDown(float tableHeightDown) {
        this.tableHeightDown = tableHeightDown;
    }

    public float getChairsHeightUp() {
        return chairsHeightUp;
    }

    public void setChairsHeightUp(float chairsHeightUp) {
        this.chairsHeightUp = chairsHeightUp;
    }

    public float getChairsHeightDown() {
        return chairsHeightDown;
    }

    public void setChairsHeightDown(float chairsHeightDown) {
        this.chairsHeightDown = chairsHeightDown;
    }
}
