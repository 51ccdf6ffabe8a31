/*
 * Holds the details of one taxi order as plain mutable fields with matching getters and setters:
 * passenger name, pickup and destination street and suburb, pickup instructions, booking, vehicle
 * and fleet codes, a message, a node name and the order time. It has no logic or validation, so
 * any value, including null, is stored as given. TaxiParser attaches it to a Taxi_Booking as the
 * passenger order.
 */
package com.cysaria.rtadubai.sharedModels.taxiEntities;

import java.util.Calendar;

public class Taxi_order {
        /**
         * These fields are package-private, so classes in this package can read and write them
         * without the accessors; each string starts as null.
         */
        String NodeName, Message, pickupDetails_streetName
                , pickupDetails_suburbName, passengerName, pickupDetails_instructions
                , destinationDetails_suburbName,destinationDetails_streetName;
        /**
         * vehicleType and fleet start at 1 and bookingType at 0 until a setter changes them.
         */
        int bookingType  , vehicleType = 1, fleet = 1;
        Calendar OrderCalendar;

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getFleet() {
        return fleet;
    }

    public void setFleet(int fleet) {
        this.fleet = fleet;
    }

    public String getDestinationDetails_streetName() {
        return destinationDetails_streetName;
    }

    public void setDestinationDetails_streetName(String destinationDetails_streetName) {
        this.destinationDetails_streetName = destinationDetails_streetName;
    }

    public String getDestinationDetails_suburbName() {
        return destinationDetails_suburbName;
    }

    public void setDestinationDetails_suburbName(String destinationDetails_suburbName) {
        this.destinationDetails_suburbName = destinationDetails_suburbName;
    }

    public String getPickupDetails_instructions() {
        return pickupDetails_instructions;
    }

    public void setPickupDetails_instructions(String pickupDetails_instructions) {
        this.pickupDetails_instructions = pickupDetails_instructions;
    }

    public String getPickupDetails_suburbName() {
        return pickupDetails_suburbName;
    }

    public void setPickupDetails_suburbName(String pickupDetails_suburbName) {
        this.pickupDetails_suburbName = pickupDetails_suburbName;
    }

    public String getPickupDetails_streetName() {
        return pickupDetails_streetName;
    }

    public void setPickupDetails_streetName(String pickupDetails_streetName) {
        this.pickupDetails_streetName = pickupDetails_streetName;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }


    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getBookingType() {
        return bookingType;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public Calendar getOrderCalendar() {
        return OrderCalendar;
    }

    /**
     * Stores the caller's Calendar reference rather than a copy, so later changes to that Calendar
     * show through getOrderCalendar.
     */
    public void setOrderCalendar(Calendar orderCalendar) {
        OrderCalendar = orderCalendar;
    }

}
