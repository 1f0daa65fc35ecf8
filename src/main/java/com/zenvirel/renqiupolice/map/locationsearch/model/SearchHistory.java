package com.zenvirel.renqiupolice.map.locationsearch.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

@Entity
public class SearchHistory extends Geo{

	@PrimaryKey(autoGenerate = true)
	public Long id;

	/**
	 * Copies the four stored fields only; isMyLocation keeps its default false.
	 */
	public SearchHistory(Geo geo) {
		super(geo.latitude, geo.longitude, geo.address, geo.addressDetail);
	}

	/**
	 * Neither constructor sets this, so callers must fill it before saving.
	 */
	public Date updateTime;

	public SearchHistory(double latitude, double longitude, String address, String addressDetail) {
		super(latitude, longitude, address, addressDetail);
	}
}
