// Stand-in for the Baidu location SDK's Address: the address of the device's position.
package com.baidu.location;

public class Address {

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

    Address(String country, String countryCode, String province, String city, String cityCode, String district,
            String street, String streetNumber, String address, String adcode) {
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
}
