/*
 * Holds a state value, a batch code and a list of EyeInspectQuestions, and makes them Parcelable
 * so the whole set can move between components. The write order is state as a presence byte plus
 * int, then batchCode, then the typed list. The Parcel constructor reads the fields back in that
 * same order. Each list element is parceled through its own class, so EyeInspectQuestions must
 * supply a CREATOR.
 */
package com.zentavio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 眼部检查参数
 */

public class EyeInspectModel implements Parcelable {

    private Integer state;

    private String batchCode;

    /**
     * Starts as an empty list for instances built with the no-argument constructor. Unparceling
     * replaces it with the list rebuilt from the Parcel, and the setter may replace it with any
     * list, including null.
     */
    private List<EyeInspectQuestions> eyeInspectQuestions = new ArrayList<>();

    public EyeInspectModel() {
    }

    /**
     * The field order here must mirror writeToParcel exactly, or later fields read the wrong
     * bytes.
     */
    protected EyeInspectModel(Parcel in) {
        if (in.readByte() == 0) {
            state = null;
        } else {
            state = in.readInt();
        }
        batchCode = in.readString();
        // Builds a new ArrayList, creating each element through EyeInspectQuestions.CREATOR.
        eyeInspectQuestions = in.createTypedArrayList(EyeInspectQuestions.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (state == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(state);
        }
        dest.writeString(batchCode);
        // Writes the element count and then each element, which is the layout that
        // createTypedArrayList expects.
        dest.writeTypedList(eyeInspectQuestions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EyeInspectModel> CREATOR = new Creator<EyeInspectModel>() {
        @Override
        public EyeInspectModel createFromParcel(Parcel in) {
            return new EyeInspectModel(in);
        }

        @Override
        public EyeInspectModel[] newArray(int size) {
            return new EyeInspectModel[size];
        }
    };

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public List<EyeInspectQuestions> getEyeInspectQuestions() {
        return eyeInspectQuestions;
    }

    public void setEyeInspectQuestions(List<EyeInspectQuestions> eyeInspectQuestions) {
        this.eyeInspectQuestions = eyeInspectQuestions;
    }
}
