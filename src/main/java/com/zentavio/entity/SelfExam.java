/*
 * Holds a list of option strings; the list starts null until it is set.
 */
package com.zentavio.entity;

import java.util.List;

public class SelfExam {
    private List<String> optionList;

    public List<String> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }
}
