/*
 * Holds the id, name and type shared by bus lines, stations and history records. Type 1 means a
 * line and 0 means a station, as BusType defines. The Parcelable code writes and reads id, name
 * and type in the same order, and subclasses append their own fields after calling super.
 */
package com.zenvirel.renqiupolice.bus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

public class BaseBusInfo implements Parcelable {

    @NonNull
    public final String name;
    public final String id;
    public final int type;

    public BaseBusInfo(String id, @NonNull String name, @IntRange(from = 0L, to = 1L) int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them, or the values shift into
     * the wrong fields.
     */
    protected BaseBusInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
    }

    public static final Creator<BaseBusInfo> CREATOR = new Creator<BaseBusInfo>() {
        @Override
        public BaseBusInfo createFromParcel(Parcel in) {
            return new BaseBusInfo(in);
        }

        @Override
        public BaseBusInfo[] newArray(int size) {
            return new BaseBusInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
    }

    /**
     * Lists the numeric codes stored in type: line is 1 and station is 0, which matches the 0–1
     * range on the constructor. name holds the Chinese label.
     */
    public enum BusType {
        BUS_TYPE_LINE(1, "路线"),
        BUS_TYPE_STATION(0, "站点");

        public final int type;
        public final String name;

        BusType(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }
}
