/*
 * Bundles an int level, a result text and a list of PrescriptionModel entries. The list reference
 * is stored as given, so later changes made through the caller's reference show here too.
 */
package com.zentavio.model;

import java.util.List;

public class TestAnalyzeV2 {
    private int level;
    private String result;
    private List<PrescriptionModel> prescription;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<PrescriptionModel> getPrescription() {
        return prescription;
    }

    public void setPrescription(List<PrescriptionModel> prescription) {
        this.prescription = prescription;
    }
}
