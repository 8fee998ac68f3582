/*
 * Holds a chart series as two parallel lists, yaxis of Float and xaxis of TrendDataModel. This
 * class does not keep their lengths equal.
 */
package com.zentavio.model;

import java.util.ArrayList;
import java.util.List;

public class TrendModel {

    private List<Float> yaxis = new ArrayList<>();
    private List<TrendDataModel> xaxis = new ArrayList<>();

    public List<Float> getYaxis() {
        return yaxis;
    }

    public void setYaxis(List<Float> yaxis) {
        this.yaxis = yaxis;
    }

    public List<TrendDataModel> getXaxis() {
        return xaxis;
    }

    public void setXaxis(List<TrendDataModel> xaxis) {
        this.xaxis = xaxis;
    }
}
