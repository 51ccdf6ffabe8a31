package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/**
 * A centre where the user can collect what a service issues (plates, a registration card): its name in both
 * languages, address, nearest landmark, place on the map and working hours.
 */
public class CollectionMethod {
    private String centerName;
    private String centerNameEn;
    private String centerAddress;
    private String closestLandmark;
    private String googleLatitude;
    private String googleLongitude;
    private String workingHours;

    public String getCenterName() { return centerName; }
    public void setCenterName(String centerName) { this.centerName = centerName; }
    public String getCenterNameEn() { return centerNameEn; }
    public void setCenterNameEn(String centerNameEn) { this.centerNameEn = centerNameEn; }
    public String getCenterAddress() { return centerAddress; }
    public void setCenterAddress(String centerAddress) { this.centerAddress = centerAddress; }
    public String getClosestLandmark() { return closestLandmark; }
    public void setClosestLandmark(String closestLandmark) { this.closestLandmark = closestLandmark; }
    public String getGoogleLatitude() { return googleLatitude; }
    public void setGoogleLatitude(String googleLatitude) { this.googleLatitude = googleLatitude; }
    public String getGoogleLongitude() { return googleLongitude; }
    public void setGoogleLongitude(String googleLongitude) { this.googleLongitude = googleLongitude; }
    public String getWorkingHours() { return workingHours; }
    public void setWorkingHours(String workingHours) { this.workingHours = workingHours; }
}
