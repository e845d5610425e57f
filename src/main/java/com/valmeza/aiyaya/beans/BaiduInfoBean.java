/*
 * Keeps one shared set of location values: lat and lng as doubles plus city, address, province and
 * country strings.
 */
package com.valmeza.aiyaya.beans;

public class BaiduInfoBean {

    private double lat;
    private double lng;
    private String city;
    private String address;
    private String province;
    private String country;

    /**
     * Created lazily by getInstance and kept for the life of the class; the implicit public
     * constructor still allows separate, unshared instances.
     */
    private static BaiduInfoBean instance;

    /**
     * Synchronized so concurrent first calls cannot each create an object; only this creation step
     * is guarded, and the setters and getters take no lock.
     */
    public static synchronized BaiduInfoBean getInstance() {
        if (instance == null) {
            instance = new BaiduInfoBean();
        }
        return instance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
