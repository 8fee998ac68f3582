/*
 * Describes where a picture comes from and makes it Parcelable so it can be passed between
 * components. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them.
 */
package com.zentavio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture to show: type 0 a resource (resId), 1 a url (path), 2 a file (path).
 */
public class MyPicture implements Parcelable {

    private int type;
    private int resId;
    private String path;

    public MyPicture() {
    }

    /**
     * Reads type, then resId, then path; this order must match writeToParcel, or the values land
     * in the wrong fields.
     */
    protected MyPicture(Parcel in) {
        type = in.readInt();
        resId = in.readInt();
        path = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field whatever the type, so resId is also sent for url or file pictures and
        // path for resource pictures.
        dest.writeInt(type);
        dest.writeInt(resId);
        dest.writeString(path);
    }

    /**
     * CREATOR is the static field the Parcelable mechanism looks up to rebuild instances and
     * arrays.
     */
    public static final Creator<MyPicture> CREATOR = new Creator<MyPicture>() {
        @Override
        public MyPicture createFromParcel(Parcel in) {
            return new MyPicture(in);
        }

        @Override
        public MyPicture[] newArray(int size) {
            return new MyPicture[size];
        }
    };
}
