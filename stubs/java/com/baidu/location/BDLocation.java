// Stand-in for the Baidu location SDK's BDLocation: one position of the device, as LocationClient
// reports it.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final float speed;
    private final float radius;
    private final String time;
    private final Address address;

    BDLocation(double latitude, double longitude, double altitude, float speed, float radius, String time, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.radius = radius;
        this.time = time;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    /** The accuracy, in metres. */
    public float getRadius() {
        return radius;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public Address getAddress() {
        return address;
    }
}
