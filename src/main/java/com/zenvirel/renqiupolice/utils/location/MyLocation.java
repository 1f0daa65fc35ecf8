/*
 * An immutable snapshot of one location fix with its address that can be sent through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (latitude,
 * longitude, altitude, speed, radius, time, address), or values end up in the wrong fields when
 * read back.
 */
package com.zenvirel.renqiupolice.utils.location;

import android.os.Parcel;
import android.os.Parcelable;

public class MyLocation implements Parcelable {

    public final double latitude;
    public final double longitude;
    public final double altitude;
    /**
     * Speed, radius and time are stored as the location SDK returns them, with no conversion.
     */
    public final float speed;
    public final float radius;
    public final String time;
    public final Address address;

    public MyLocation(double latitude, double longitude, double altitude, float speed,float radius, String time, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.time = time;
        this.address = address;
        this.radius = radius;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeFloat(speed);
        dest.writeFloat(radius);
        dest.writeString(time);
        // The nested Address is written as a Parcelable, together with its class name, so it can
        // be rebuilt on the reading side.
        dest.writeParcelable(address,flags);
    }

    protected MyLocation(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.altitude = in.readDouble();
        this.speed = in.readFloat();
        this.radius = in.readFloat();
        this.time = in.readString();
        // The class loader of Address is passed so the nested object can be found and rebuilt when
        // reading.
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild MyLocation objects and arrays from a
     * Parcel.
     */
    public static final Creator<MyLocation> CREATOR = new Creator<MyLocation>() {
        @Override
        public MyLocation createFromParcel(Parcel in) {
            return new MyLocation(in);
        }

        @Override
        public MyLocation[] newArray(int size) {
            return new MyLocation[size];
        }
    };

}
