/*
 * Wraps a list of Study entries under the name records. It starts empty, though the setter accepts
 * null.
 */
package com.zentavio.model;

import com.zentavio.entity.Study;

import java.util.ArrayList;
import java.util.List;

public class StudyModel {

    private List<Study> records = new ArrayList<>();

    public List<Study> getRecords() {
        return records;
    }

    public void setRecords(List<Study> records) {
        this.records = records;
    }
}
