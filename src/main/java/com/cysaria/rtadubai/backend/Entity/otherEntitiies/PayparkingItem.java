/*
 * Holds one parking payment record as plain string fields, each with a get/set pair, covering
 * identifiers, plate details, zone, amounts, durations, timestamps and message ids. Nothing is
 * parsed, validated or derived, so every getter returns exactly what its setter stored, or null if
 * unset. There is no toString override, so printing an instance shows only Object's default
 * class-and-hash form.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class PayparkingItem {
    /**
     * Every field is package-private, so code in this package can bypass the accessors.
     * telcoOperator, plateColorId, msisdn and plateSourceId are declared further down, between
     * accessors, rather than in this block.
     */
    String id;
    String paymentId;
    String parentId;
    /**
     * plateType and plateTypeId are separate fields, as are plateColor and plateColorId, and
     * plateSourceId and the two source names. Setting one never updates its partner.
     */
    String plateType;
    String requestMsgId;
    String reminderMsgId;
    String responseMsgId;
    String totalDuration;
    /**
     * Both Arabic and English source names are stored. Unlike the plate lookup classes, nothing
     * here picks one by locale.
     */
    String plateSourceAR;
    String plateSourceEN;
    String smartPhoneAppId;
    String renewalVpId;
    String plateTypeId;
    String status;
    String msgLang;
    /**
     * tariffAmt and chargeableAmt are strings, so no arithmetic or number format is applied here.
     * A caller that needs a number must parse it and handle a parse failure itself.
     */
    String tariffAmt;
    String expiryAlertSentTime;
    String maxDuration;
    String plateNumber;
    String plateColor;
    String requestType;
    String chargeableAmt;
    /**
     * expiryTime, createdOn, startTime and expiryAlertSentTime are strings with no enforced
     * format, so any ordering or time arithmetic on them needs parsing first.
     */
    String expiryTime;
    String createdOn;
    /**
     * duration, totalDuration and maxDuration are independent strings; this class keeps no
     * relation between them, such as one bounding another.
     */
    String duration;
    String zoneNo;
    /**
     * expiryAlertSent is a string, not a boolean, so any text is accepted as its value.
     */
    String expiryAlertSent;
    String startTime;

    public String getTelcoOperator() {
        return telcoOperator;
    }

    public void setTelcoOperator(String telcoOperator) {
        this.telcoOperator = telcoOperator;
    }

    /**
     * Declared after its accessors, which Java permits for instance fields; like the rest, it
     * defaults to null.
     */
    String telcoOperator;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getTariffAmt() {
        return tariffAmt;
    }

    public void setTariffAmt(String tariffAmt) {
        this.tariffAmt = tariffAmt;
    }

    public String getReminderMsgId() {
        return reminderMsgId;
    }

    public void setReminderMsgId(String reminderMsgId) {
        this.reminderMsgId = reminderMsgId;
    }

    public String getPlateColorId() {
        return plateColorId;
    }

    public void setPlateColorId(String plateColorId) {
        this.plateColorId = plateColorId;
    }

    /**
     * plateColorId sits apart from plateColor and is set only through its own setter.
     */
    String plateColorId;

    public String getResponseMsgId() {
        return responseMsgId;
    }

    public void setResponseMsgId(String responseMsgId) {
        this.responseMsgId = responseMsgId;
    }

    public String getExpiryAlertSent() {
        return expiryAlertSent;
    }

    public void setExpiryAlertSent(String expiryAlertSent) {
        this.expiryAlertSent = expiryAlertSent;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getRequestMsgId() {
        return requestMsgId;
    }

    public void setRequestMsgId(String requestMsgId) {
        this.requestMsgId = requestMsgId;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getPlateSourceAR() {
        return plateSourceAR;
    }

    public String getPlateSourceEN() {
        return plateSourceEN;
    }

    public void setPlateSourceAR(String plateSourceAR) {
        this.plateSourceAR = plateSourceAR;
    }

    public void setPlateSourceEN(String plateSourceEN) {
        this.plateSourceEN = plateSourceEN;
    }

    public String getMsgLang() {
        return msgLang;
    }

    public void setMsgLang(String msgLang) {
        this.msgLang = msgLang;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPlateTypeId() {
        return plateTypeId;
    }

    public void setPlateTypeId(String plateTypeId) {
        this.plateTypeId = plateTypeId;
    }

    public String getRenewalVpId() {
        return renewalVpId;
    }

    public void setRenewalVpId(String renewalVpId) {
        this.renewalVpId = renewalVpId;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getSmartPhoneAppId() {
        return smartPhoneAppId;
    }

    public void setSmartPhoneAppId(String smartPhoneAppId) {
        this.smartPhoneAppId = smartPhoneAppId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getExpiryAlertSentTime() {
        return expiryAlertSentTime;
    }

    public void setExpiryAlertSentTime(String expiryAlertSentTime) {
        this.expiryAlertSentTime = expiryAlertSentTime;
    }

    /**
     * msisdn has the same package-private access and null default as the other fields, and only
     * its own setter changes it.
     */
    String msisdn;

    public String getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(String maxDuration) {
        this.maxDuration = maxDuration;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getChargeableAmt() {
        return chargeableAmt;
    }

    public void setChargeableAmt(String chargeableAmt) {
        this.chargeableAmt = chargeableAmt;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getZoneNo() {
        return zoneNo;
    }

    public void setZoneNo(String zoneNo) {
        this.zoneNo = zoneNo;
    }

    public String getPlateSourceId() {
        return plateSourceId;
    }

    public void setPlateSourceId(String plateSourceId) {
        this.plateSourceId = plateSourceId;
    }

    /**
     * plateSourceId is the last field declared, after its accessors. Nothing links it to
     * plateSourceAR or plateSourceEN.
     */
    String plateSourceId;


}
