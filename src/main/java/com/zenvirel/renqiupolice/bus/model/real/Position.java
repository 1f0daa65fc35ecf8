package com.zenvirel.renqiupolice.bus.model.real;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度 of a station, a bus or a section of a line, as the bus server sends it.
 */
public class Position implements Parcelable {

    public double Longitude;

    public double Latitude;

    public Position() {
    }

    protected Position(Parcel in) {
        // Fields are read in the order writeToParcel writes them, longitude first and then
        // latitude. Changing one order without the other swaps the two values.
        Longitude = in.readDouble();
        Latitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(Longitude);
        dest.writeDouble(Latitude);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}
