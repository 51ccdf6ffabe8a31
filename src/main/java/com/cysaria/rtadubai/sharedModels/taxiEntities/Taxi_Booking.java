package com.cysaria.rtadubai.sharedModels.taxiEntities;

/**
 * A taxi booking as the booking service answers it: the passenger's order, the job number and
 * status, and once dispatched the taxi's plate, driver family name and position. The phone sends
 * the list of bookings to the watch as JSON (Gson), so field names are the wire names.
 */
public class Taxi_Booking {
    private Taxi_order passengerOrder;
    private String jobNumber;
    private String jobStatus;
    private BookingStatus status;
    private String plateName;
    private String familyName;
    private double latitude;
    private double longitude;

    public Taxi_order getPassengerOrder() {
        return passengerOrder;
    }

    public void setPassengerOrder(Taxi_order passengerOrder) {
        this.passengerOrder = passengerOrder;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public BookingStatus getStatus() {
        return status;
    }

    public void setStatus(BookingStatus status) {
        this.status = status;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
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
}
