/*
 * A question together with its options, made Parcelable so it can travel between components. The
 * Parcel constructor and writeToParcel mirror each other field by field, and each QuestionOption
 * is nested through its own CREATOR and writeToParcel.
 */
package com.zentavio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A question: type "1" single choice, "2" multiple choice, "3" fill in, "4" drop-down, "5" multi-line.
 */
public class Questionnaire implements Parcelable {

    private Integer id;
    private String title;
    private String type;
    /**
     * isWrite is an int flag whose meaning this class does not define; it defaults to 0.
     */
    private int isWrite;
    /**
     * Starts as an empty list, so a new question has no options rather than null;
     * setQuestionOptions or unparcelling can replace it.
     */
    private List<QuestionOption> questionOptions = new ArrayList<>();

    public Questionnaire() {
    }

    protected Questionnaire(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        title = in.readString();
        type = in.readString();
        isWrite = in.readInt();
        // createTypedArrayList rebuilds each option with QuestionOption.CREATOR; if a null list
        // was written, null comes back and replaces the default empty list.
        questionOptions = in.createTypedArrayList(QuestionOption.CREATOR);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsWrite() {
        return isWrite;
    }

    public void setIsWrite(int isWrite) {
        this.isWrite = isWrite;
    }

    public List<QuestionOption> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOption> questionOptions) {
        this.questionOptions = questionOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same presence-byte scheme as QuestionOption: byte 0 for a null id, otherwise
        // byte 1 followed by the int.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(title);
        dest.writeString(type);
        dest.writeInt(isWrite);
        // The options are written last, matching the constructor, which reads them after isWrite.
        dest.writeTypedList(questionOptions);
    }

    public static final Creator<Questionnaire> CREATOR = new Creator<Questionnaire>() {
        @Override
        public Questionnaire createFromParcel(Parcel in) {
            return new Questionnaire(in);
        }

        @Override
        public Questionnaire[] newArray(int size) {
            return new Questionnaire[size];
        }
    };
}
