/*
 * Holds a parking answer as nine strings with plain accessors that store and return each value
 * unchanged. The durations, fee and plate number stay as text, so any arithmetic or comparison
 * needs parsing first.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** The parking ticket or balance enquiry that the parking service answers: zone, plate, paid time, fee and ticket. */
public class parking_response {
    private String zoneno;
    /**
     * paidDuration, feeDuraion and maxDuration are independent strings; no check here keeps the
     * paid time within the maximum.
     */
    private String paidDuration;
    private String paymentMethod;
    private String ticketNumber;
    /**
     * The plate is split over plateCode, platenum and source, and each is set separately.
     */
    private String plateCode;
    private String feeDuraion;
    private String maxDuration;
    private String platenum;
    private String source;

    public String getZoneno() {
        return zoneno;
    }

    public void setZoneno(String zoneno) {
        this.zoneno = zoneno;
    }

    public String getPaidDuration() {
        return paidDuration;
    }

    public void setPaidDuration(String paidDuration) {
        this.paidDuration = paidDuration;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getFeeDuraion() {
        return feeDuraion;
    }

    public void setFeeDuraion(String feeDuraion) {
        this.feeDuraion = feeDuraion;
    }

    public String getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(String maxDuration) {
        this.maxDuration = maxDuration;
    }

    public String getPlatenum() {
        return platenum;
    }

    public void setPlatenum(String platenum) {
        this.platenum = platenum;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
