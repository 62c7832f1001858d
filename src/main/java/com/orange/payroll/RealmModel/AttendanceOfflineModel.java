/*
 * Stores one punch as a Realm row through plain getters and setters. The two ids are ints and
 * every other value, coordinates included, is text kept exactly as the caller set it. Having no
 * constructor of its own, the class keeps the public no-argument constructor that Realm needs to
 * build rows. toString gives a short log line.
 */
package com.orange.payroll.RealmModel;

import io.realm.RealmObject;

/**
 * A punch taken without a connection, queued until it is uploaded.
 */
public class AttendanceOfflineModel extends RealmObject {
    private int EmpID;
    private int CmpID;
    /**
     * Text in whatever format the caller wrote; nothing here parses or checks it.
     */
    private String ForDate;
    private String ImageName;
    private String IMEINO;
    private String IOFlage;
    /**
     * Latitude and longitude are text, so Realm stores them with no range check and the caller
     * decides their formatting.
     */
    private String Latitude;
    private String Longitude;
    private String Address;
    private String Reason;

    public int getEmpID() {
        return EmpID;
    }

    public void setEmpID(int empID) {
        EmpID = empID;
    }

    public int getCmpID() {
        return CmpID;
    }

    public void setCmpID(int cmpID) {
        CmpID = cmpID;
    }

    public String getForDate() {
        return ForDate;
    }

    public void setForDate(String forDate) {
        ForDate = forDate;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getIMEINO() {
        return IMEINO;
    }

    public void setIMEINO(String IMEINO) {
        this.IMEINO = IMEINO;
    }

    public String getIOFlage() {
        return IOFlage;
    }

    public void setIOFlage(String IOFlage) {
        this.IOFlage = IOFlage;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    @Override
    public String toString() {
        // Leaves out the company id, image name, IMEI and reason, so two punches that differ only
        // in those print the same.
        return "EmpID=" + EmpID + ", ForDate=" + ForDate + ", IOFlage=" + IOFlage + ", Latitude=" + Latitude + ", Longitude=" + Longitude + ", Address=" + Address;
    }
}
