/*
 * Groups a list of Questionnaire items under a nullable id and makes the group Parcelable. Each
 * question is written and read through Questionnaire's own parcel methods, which nest its options
 * in turn.
 */
package com.zentavio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireTheme implements Parcelable {

    private Integer id;
    /**
     * Empty by default, but after unparcelling it may be null if a null list was written.
     */
    private List<Questionnaire> questions = new ArrayList<>();

    public QuestionnaireTheme() {
    }

    protected QuestionnaireTheme(Parcel in) {
        // The read order here (presence byte, optional id, then the list) must match writeToParcel
        // exactly, or the list read starts at the wrong offset.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        questions = in.createTypedArrayList(Questionnaire.CREATOR);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Questionnaire> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Questionnaire> questions) {
        this.questions = questions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeTypedList(questions);
    }

    public static final Creator<QuestionnaireTheme> CREATOR = new Creator<QuestionnaireTheme>() {
        @Override
        public QuestionnaireTheme createFromParcel(Parcel in) {
            return new QuestionnaireTheme(in);
        }

        @Override
        public QuestionnaireTheme[] newArray(int size) {
            return new QuestionnaireTheme[size];
        }
    };
}
