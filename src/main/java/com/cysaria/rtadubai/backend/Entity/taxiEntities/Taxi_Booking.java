/*
 * A plain data holder filled field by field through setters. With only the default constructor,
 * any object field that was not set stays null.
 */
package com.cysaria.rtadubai.backend.Entity.taxiEntities;

import java.util.Calendar;

/**
 * A taxi booking as the dispatch service reports it: the passenger's order, the job number and status, the driver,
 * the taxi's plate and position, and when the passenger was picked up.
 */
public class Taxi_Booking {
    private Taxi_order passengerOrder;
    private String jobNumber;
    /**
     * The raw job status text sits beside the typed status below. The class does not derive one
     * from the other, so a caller that sets one must set the other itself.
     */
    private String jobStatus;
    private BookingStatus status;
    private String driverID;
    private String familyName;
    private String plateName;
    /**
     * A boxed Double, so an unknown taxi position reads as null. Unboxing it into a double without
     * a null check throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Null until setDateTimePickedUp_ is called. The getter hands back the stored Calendar object
     * itself, so changing it through that reference changes the booking.
     */
    private Calendar dateTimePickedUp_;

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

    public String getDriverID() {
        return driverID;
    }

    public void setDriverID(String driverID) {
        this.driverID = driverID;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Calendar getDateTimePickedUp_() {
        return dateTimePickedUp_;
    }

    public void setDateTimePickedUp_(Calendar dateTimePickedUp_) {
        this.dateTimePickedUp_ = dateTimePickedUp_;
    }
}
