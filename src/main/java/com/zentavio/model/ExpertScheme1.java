/*
 * One scheme item with a nullable id and configType, made Parcelable so it can be passed between
 * components. Both Integers go through the same presence-byte scheme, one after the other, before
 * the title.
 */
package com.zentavio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of an expert scheme: configType 1 exercise (E test), 2 study, 3 questionnaire, 4 self-exam.
 */
public class ExpertScheme1 implements Parcelable {

    private Integer id;
    /**
     * Boxed so that an absent type stays null; callers that switch on it must check for null
     * first, since unboxing null throws.
     */
    private Integer configType;
    private String title;

    public ExpertScheme1() {
    }

    protected ExpertScheme1(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // A second presence byte, for configType, which follows id's value so the reader stays
        // aligned with writeToParcel.
        if (in.readByte() == 0) {
            configType = null;
        } else {
            configType = in.readInt();
        }
        title = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getConfigType() {
        return configType;
    }

    public void setConfigType(Integer configType) {
        this.configType = configType;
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
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        // For example, id null and configType 2 write byte 0, byte 1 and int 2, then the title.
        if (configType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(configType);
        }
        dest.writeString(title);
    }

    public static final Creator<ExpertScheme1> CREATOR = new Creator<ExpertScheme1>() {
        @Override
        public ExpertScheme1 createFromParcel(Parcel in) {
            return new ExpertScheme1(in);
        }

        @Override
        public ExpertScheme1[] newArray(int size) {
            return new ExpertScheme1[size];
        }
    };
}
