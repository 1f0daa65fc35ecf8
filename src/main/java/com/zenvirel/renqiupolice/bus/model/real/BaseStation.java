/*
 * Holds a station's name, ID, position and description, and passes them between Android components
 * as a Parcelable. CREATOR rebuilds an instance through the private Parcel constructor. That
 * constructor reads the four fields in the same order writeToParcel writes them, so both must
 * change together.
 */
package com.zenvirel.renqiupolice.bus.model.real;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseStation implements Parcelable {

    /**站名*/
    public String StationName;

    /**站点ID*/
    public String StationID;

    /**经纬度*/
    public Position StationPostion;

    /**站点简介*/
    public String StationMemo;

    public BaseStation() {
    }

    /**
     * Position and memo stay null.
     */
    public BaseStation(String stationID, String stationName) {
        StationID = stationID;
        StationName = stationName;
    }

    private BaseStation(Parcel in) {
        StationName = in.readString();
        StationID = in.readString();
        // Gives the position's class loader so the nested Parcelable can be rebuilt; a null
        // position written by writeParcelable comes back as null.
        StationPostion = in.readParcelable(Position.class.getClassLoader());
        StationMemo = in.readString();
    }

    public static final Creator<BaseStation> CREATOR = new Creator<BaseStation>() {
        @Override
        public BaseStation createFromParcel(Parcel in) {
            return new BaseStation(in);
        }

        @Override
        public BaseStation[] newArray(int size) {
            return new BaseStation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StationName);
        dest.writeString(StationID);
        // Passes the same flags on to the nested position object.
        dest.writeParcelable(StationPostion, flags);
        dest.writeString(StationMemo);
    }
}
