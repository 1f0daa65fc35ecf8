/*
 * Parcelable pair of a tab name and the server's category id, so that a category can be put into a
 * Parcel or Bundle.
 */
package com.zenvirel.renqiupolice.take_picture.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of the photo feed: its tab name and the pictureType the server lists by.
 */
public class PicType implements Parcelable {
    public String typeName;
    public String typeID;

    public PicType(String typeName, String typeID) {
        this.typeName = typeName;
        this.typeID = typeID;
    }

    /**
     * Reads typeName and then typeID, the order in which writeToParcel writes them.
     */
    private PicType(Parcel in) {
        typeName = in.readString();
        typeID = in.readString();
    }

    public static final Creator<PicType> CREATOR = new Creator<PicType>() {
        @Override
        public PicType createFromParcel(Parcel in) {
            return new PicType(in);
        }

        @Override
        public PicType[] newArray(int size) {
            return new PicType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeString(typeID);
    }
}
