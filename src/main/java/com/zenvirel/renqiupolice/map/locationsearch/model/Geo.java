/*
 * An immutable location record holding coordinates, a short address and a detailed address. It can
 * be written to JSON and read back, and passed between Android components as a Parcelable. Only
 * isMyLocation is mutable. It is carried through a parcel but is not read back from JSON.
 */
package com.zenvirel.renqiupolice.map.locationsearch.model;

import android.arch.persistence.room.Ignore;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

@Keep
public class Geo implements Parcelable {

	public final double latitude;
	public final double longitude;
	public final String address;
	public final String addressDetail;

	/**
	 * Room does not store this flag, and the JSON constructor leaves it false.
	 */
	@Ignore
	public boolean isMyLocation;

	public Geo(String json) {
		// The latitude and longitude keys must be present, because getDouble's result is unboxed
		// into primitive fields.
		JSONObject jsonObject = JSON.parseObject(json, JSONObject.class);
		this.latitude = jsonObject.getDouble("latitude");
		this.longitude = jsonObject.getDouble("longitude");
		this.address = jsonObject.getString("address");
		this.addressDetail = jsonObject.getString("addressDetail");
	}

	public Geo(double latitude, double longitude, String address, String addressDetail) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.addressDetail = addressDetail;
	}

	protected Geo(Parcel in) {
		latitude = in.readDouble();
		longitude = in.readDouble();
		address = in.readString();
		addressDetail = in.readString();
		// Reads the fields in exactly the order writeToParcel writes them; the flag travels as 1
		// or 0.
		isMyLocation = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(address);
		dest.writeString(addressDetail);
		dest.writeInt(isMyLocation ? 1 : 0);
	}

	public static final Creator<Geo> CREATOR = new Creator<Geo>() {
		@Override
		public Geo createFromParcel(Parcel in) {
			return new Geo(in);
		}

		@Override
		public Geo[] newArray(int size) {
			return new Geo[size];
		}
	};

	public String toJson() {
		// Serializes through fastjson; the JSON constructor reads back four of the keys it writes.
		return JSON.toJSONString(this);
	}
}
