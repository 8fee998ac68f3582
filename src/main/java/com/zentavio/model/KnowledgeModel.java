/*
 * Wraps a list of Knowledge entries under the name records. The list starts empty, but the setter
 * may replace it with null.
 */
package com.zentavio.model;

import com.zentavio.entity.Knowledge;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeModel {

    private List<Knowledge> records = new ArrayList<>();

    public List<Knowledge> getRecords() {
        return records;
    }

    public void setRecords(List<Knowledge> records) {
        this.records = records;
    }
}
