package com.zentavio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zentavio.entity.Study;

import java.util.ArrayList;
import java.util.List;

/**
 * Studies kept on the phone per student (learned flag and video progress), stored as a JSON list
 * in SharedPreferences under "study" + studentId.
 */
public class StudyUtils {
    private static final String KEY = "study";
    private SharedPreferences sp;

    public StudyUtils(Context context) {
        sp = context.getSharedPreferences("study_record", Context.MODE_PRIVATE);
    }

    /**
     * @return the stored study, or null if the student has none with this id
     */
    public Study getStudyById(int studentId, int studyId) {
        for (Study study : getStudyList(studentId)) {
            if (study.getId() != null && study.getId() == studyId) {
                return study;
            }
        }
        return null;
    }

    /**
     * Replaces the stored study with the same id, or adds it at the front.
     */
    public void insertStudy(int studentId, Study study) {
        if (study == null || study.getId() == null) {
            return;
        }
        List<Study> list = getStudyList(studentId);
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (study.getId().equals(list.get(i).getId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            list.set(index, study);
        } else {
            list.add(0, study);
        }
        sp.edit().putString(KEY + studentId, JSON.toJSONString(list)).apply();
    }

    public List<Study> getStudyList(int studentId) {
        String json = sp.getString(KEY + studentId, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, Study.class);
    }
}
