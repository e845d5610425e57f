// Stand-in for the Baidu location SDK (com.baidu.location): a location. None is ever made here.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String city;
    private String addrStr;
    private String province;
    private String country;

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCity() { return city; }
    public String getAddrStr() { return addrStr; }
    public String getProvince() { return province; }
    public String getCountry() { return country; }
}
