/*
 * Holds the parts of a located address as final strings and passes them between components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order for the ten
 * strings, because they are read back purely by position.
 */
package com.zenvirel.renqiupolice.utils.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address of a located position.
 */
public class Address implements Parcelable {
    public final String country;
    public final String countryCode;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;
    public final String streetNumber;
    public final String address;
    public final String adcode;

    public Address(String country, String countryCode, String province, String city, String cityCode,
                   String district, String street, String streetNumber, String address, String adcode) {
        this.country = country;
        this.countryCode = countryCode;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.address = address;
        this.adcode = adcode;
    }

    /**
     * Reads in the exact order writeToParcel writes, country first and adcode last. Java evaluates
     * the arguments left to right, so the reads follow that order; a new field must go at the same
     * place in both.
     */
    protected Address(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * Android uses this to rebuild an Address from a parcel, such as an Intent extra.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(address);
        dest.writeString(adcode);
    }
}
