/*
 * Carries one scheme configuration entry as an Android Parcelable, so it can travel between
 * components through a Parcel. writeToParcel and the Parcel constructor form one pair that must
 * stay in step. Both handle the same seven fields in the same order: id, configType,
 * configDescription, schemeId, clockIn, studyId, studyType. Each nullable Integer goes in as a
 * presence byte, followed by the int only when the byte is 1.
 */
package com.zentavio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpertScheme implements Parcelable {

    /**
     * No-argument constructor for code that builds an instance and then fills it through the
     * setters.
     */
    public ExpertScheme() {
    }

    private Integer id;
    private Integer configType;
    private String configDescription;
    private Integer schemeId;
    private boolean clockIn;
    private Integer studyId;
    private Integer studyType;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering or skipping any read
     * shifts every later value and corrupts the object.
     */
    protected ExpertScheme(Parcel in) {
        // A presence byte of 0 means the writer had null and no int follows, so nothing more is
        // read for this field.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            configType = null;
        } else {
            configType = in.readInt();
        }
        // Read directly with no presence byte, because Parcel strings carry their own null marker.
        configDescription = in.readString();
        if (in.readByte() == 0) {
            schemeId = null;
        } else {
            schemeId = in.readInt();
        }
        // The boolean travels as one byte, and any nonzero value is taken as true.
        clockIn = in.readByte() != 0;
        if (in.readByte() == 0) {
            studyId = null;
        } else {
            studyId = in.readInt();
        }
        if (in.readByte() == 0) {
            studyType = null;
        } else {
            studyType = in.readInt();
        }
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

    public String getConfigDescription() {
        return configDescription;
    }

    public void setConfigDescription(String configDescription) {
        this.configDescription = configDescription;
    }

    public Integer getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(Integer schemeId) {
        this.schemeId = schemeId;
    }

    public boolean isClockIn() {
        return clockIn;
    }

    public void setClockIn(boolean clockIn) {
        this.clockIn = clockIn;
    }

    public Integer getStudyId() {
        return studyId;
    }

    public void setStudyId(Integer studyId) {
        this.studyId = studyId;
    }

    public Integer getStudyType() {
        return studyType;
    }

    public void setStudyType(Integer studyType) {
        this.studyType = studyType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: with id null, only byte 0 is written; with id 5, byte 1 and then int 5 are
        // written.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (configType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(configType);
        }
        dest.writeString(configDescription);
        if (schemeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(schemeId);
        }
        // Written as 1 or 0, matching the nonzero test in the constructor.
        dest.writeByte((byte) (clockIn ? 1 : 0));
        if (studyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(studyId);
        }
        if (studyType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(studyType);
        }
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<ExpertScheme> CREATOR = new Creator<ExpertScheme>() {
        @Override
        public ExpertScheme createFromParcel(Parcel in) {
            return new ExpertScheme(in);
        }

        @Override
        public ExpertScheme[] newArray(int size) {
            return new ExpertScheme[size];
        }
    };
}
