/*
 * Holds one lot's name, position text and coordinates as plain strings with getters and setters
 * and no validation.
 */
package com.zenvirel.renqiupolice.home.model;

/**
 * A parking lot of /app/getParkingList; its coordinates are strings (BD09 latitude and longitude).
 */
public class ParkingInfo {
    private String parking_lot_name;
    private String position;
    /**
     * The coordinates are strings, so a caller must parse them and cope with a null, empty or
     * non-numeric value before using them as numbers.
     */
    private String latitude;
    private String longitude;

    public String getParking_lot_name() {
        return parking_lot_name;
    }

    public void setParking_lot_name(String parking_lot_name) {
        this.parking_lot_name = parking_lot_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
