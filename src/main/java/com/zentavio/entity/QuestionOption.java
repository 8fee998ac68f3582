/*
 * A choice option with a nullable id and a title. It is Parcelable, and Questionnaire rebuilds its
 * options through this class's CREATOR.
 */
package com.zentavio.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionOption implements Parcelable {

    private Integer id;
    private String title;

    public QuestionOption() {
    }

    protected QuestionOption(Parcel in) {
        // A leading byte records whether id was present: 0 restores null, and any other value
        // means the int that follows is read.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        title = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence byte before id so that a null Integer survives the round trip; id 7
        // becomes byte 1 then int 7, and null becomes byte 0 alone.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(title);
    }

    public static final Creator<QuestionOption> CREATOR = new Creator<QuestionOption>() {
        @Override
        public QuestionOption createFromParcel(Parcel in) {
            return new QuestionOption(in);
        }

        @Override
        public QuestionOption[] newArray(int size) {
            return new QuestionOption[size];
        }
    };
}
