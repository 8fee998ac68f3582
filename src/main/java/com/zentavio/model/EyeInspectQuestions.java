/*
 * A titled list of Questionnaire items made Parcelable, so the whole set, with each question's
 * options, can travel in one Parcel.
 */
package com.zentavio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentavio.entity.Questionnaire;

import java.util.ArrayList;
import java.util.List;

public class EyeInspectQuestions implements Parcelable {

    private String title;
    /**
     * Empty by default, but unparcelling a null list sets it to null.
     */
    private List<Questionnaire> questions = new ArrayList<>();

    public EyeInspectQuestions() {
    }

    protected EyeInspectQuestions(Parcel in) {
        // The title is read before the list, the same order writeToParcel uses; changing the order
        // on either side breaks the read.
        title = in.readString();
        questions = in.createTypedArrayList(Questionnaire.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
        dest.writeString(title);
        dest.writeTypedList(questions);
    }

    public static final Creator<EyeInspectQuestions> CREATOR = new Creator<EyeInspectQuestions>() {
        @Override
        public EyeInspectQuestions createFromParcel(Parcel in) {
            return new EyeInspectQuestions(in);
        }

        @Override
        public EyeInspectQuestions[] newArray(int size) {
            return new EyeInspectQuestions[size];
        }
    };
}
