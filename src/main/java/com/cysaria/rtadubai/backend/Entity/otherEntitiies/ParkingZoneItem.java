/*
 * Carries one parking zone's descriptive text plus map-related state: a centre point, a distance,
 * a marker value, and update and map-location flags. Several getters substitute defaults for unset
 * boxed values, so callers receive a number instead of null.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class ParkingZoneItem {
    private String zoneDescEng;
    private String zoneNo;
    private String status;
    private String zoneDescNat;
    private String maxDuration;
    private String type;
    /**
     * The coordinates and the instance id are boxed, so an absent value stays null internally
     * until the getters below turn it into a default.
     */
    private Double center_latitude;
    private Double center_longitude;
    private Integer Gson_instance_id;
    private String zoneName;
    private String parkingTime;
    private double distance;
    /**
     * updated starts false and changes only through setUpdated; mapLocation likewise starts as
     * Boolean false.
     */
    private boolean updated=false;
    private Double farFramMarker;
    private Boolean mapLocation=false;
    public Boolean getMapLocation() {
        return mapLocation;
    }

    public void setMapLocation(Boolean mapLocation) {
        this.mapLocation = mapLocation;
    }

    public void setFarFramMarker(Double farFramMarker) {
        this.farFramMarker = farFramMarker;
    }
    public Double getFarFramMarker(){
        // When unset, this reports 10000000 instead of null. The int literal is promoted to
        // double, so the result is the Double 1.0E7. farFramMarker is unboxed only when it is
        // non-null, so an unset value never throws here.
        return null==farFramMarker?10000000:farFramMarker;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public Double getCenter_latitude() {
        // An unset latitude reads as 0.0, so a stored zero and an unset value look alike through
        // this getter.
        return null!=center_latitude?center_latitude:0;
    }

    public void setCenter_latitude(Double center_latitude) {
        this.center_latitude = center_latitude;
    }

    public Double getCenter_longitude() {
        // Uses the same default as the latitude: null becomes 0.0.
        return null!=center_longitude?center_longitude:0;
    }

    public void setCenter_longitude(Double center_longitude) {
        this.center_longitude = center_longitude;
    }

    public Integer getGson_instance_id() {
        // An unset id is reported as -1 rather than null.
        return null!=Gson_instance_id?Gson_instance_id:-1;
    }

    public void setGson_instance_id(Integer gson_instance_id) {
        Gson_instance_id = gson_instance_id;
    }

    /**
     * distance is a primitive, so it is 0.0 until setDistance is called; nothing in this class
     * computes it.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public ParkingZoneItem() {
    }

    @Override
    public String toString() {
        // Prints the descriptive fields and distance only. Coordinates, instance id, parkingTime,
        // farFramMarker and both flags are left out.
        return "ParkingZoneItem{" +
                "zoneDescEng='" + zoneDescEng + '\'' +
                ", zoneNo='" + zoneNo + '\'' +
                ", status='" + status + '\'' +
                ", zoneDescNat='" + zoneDescNat + '\'' +
                ", maxDuration='" + maxDuration + '\'' +
                ", type='" + type + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", distance=" + distance +
                '}';
    }

    public String getZoneDescEng() {
        return zoneDescEng;
    }

    public void setZoneDescEng(String zoneDescEng) {
        this.zoneDescEng = zoneDescEng;
    }

    public String getZoneNo() {
        return zoneNo;
    }

    public void setZoneNo(String zoneNo) {
        this.zoneNo = zoneNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZoneDescNat() {
        return zoneDescNat;
    }

    public void setZoneDescNat(String zoneDescNat) {
        this.zoneDescNat = zoneDescNat;
    }

    public String getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(String maxDuration) {
        this.maxDuration = maxDuration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the value passed to setZoneName.
     */
    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getParkingTime() {
        return parkingTime;
    }

    public void setParkingTime(String parkingTime) {
        this.parkingTime = parkingTime;
    }
}
