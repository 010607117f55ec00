/*
 * Holds a location message's coordinates, place name and address, each with a getter and setter.
 * userAction has only a getter, so it can't be set through this class and stays null on an
 * instance built with new.
 */
package com.valnevik.musicalinstruments.tim.model;

/**
 * 位置消息的内容，也用来读出自定义消息的 userAction
 */
public class Location {
    private String userAction;
    /**
     * Doubles default to 0.0, so an unset location reads as 0,0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String address;

    public String getUserAction() {
        return userAction;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
