/*
 * Holds the details of one possession certificate record: the plate, its category and code in
 * numeric, CFI and bilingual text forms, the vehicle, booklet and chassis, and the transaction
 * behind it. Every field has a plain getter and setter, so the object is filled one field at a
 * time and carries no rules of its own. Numeric ids are doubles, while category, code, sales count
 * and transaction type are ints. A new instance reads zero or null until its fields are set.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class PossessionCertificateItem {
    /**
     * Ids held as double stay exact for whole numbers up to 2^53; above that, neighbouring ids can
     * collapse to the same value.
     */
    private double bookletId;
    private double plateId;
    private String plateCategoryDescEn;
    private double vehicleId;
    private String plateCategoryDescAr;
    private double certificateReferenceNumber;
    private String plateCategoryCFICode;
    /**
     * Category and code ids are ints, unlike plateId and plateNo, so arithmetic that mixes them
     * with the double ids widens to double.
     */
    private int plateCategoryCode;
    private int numOfSales;
    private String plateCodeCFICode;
    /**
     * Stored as a bare int with no constants here naming valid values; it defaults to 0.
     */
    private int transactionType;
    private double certificateTransactionId;
    private String chassisNo;
    private String plateCodeDescEn;
    private String plateCodeDescAr;
    private int plateCodeId;
    /**
     * plateNo is a double, so String.valueOf adds a trailing fraction: 12345 becomes "12345.0".
     * Cast it to long before showing it as text.
     */
    private double plateNo;

    public double getBookletId() {
        return bookletId;
    }

    public void setBookletId(double bookletId) {
        this.bookletId = bookletId;
    }

    public double getPlateId() {
        return plateId;
    }

    public void setPlateId(double plateId) {
        this.plateId = plateId;
    }

    public String getPlateCategoryDescEn() {
        return plateCategoryDescEn;
    }

    public void setPlateCategoryDescEn(String plateCategoryDescEn) {
        this.plateCategoryDescEn = plateCategoryDescEn;
    }

    public double getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(double vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPlateCategoryDescAr() {
        return plateCategoryDescAr;
    }

    public void setPlateCategoryDescAr(String plateCategoryDescAr) {
        this.plateCategoryDescAr = plateCategoryDescAr;
    }

    public double getCertificateReferenceNumber() {
        return certificateReferenceNumber;
    }

    public void setCertificateReferenceNumber(double certificateReferenceNumber) {
        this.certificateReferenceNumber = certificateReferenceNumber;
    }

    public String getPlateCategoryCFICode() {
        return plateCategoryCFICode;
    }

    public void setPlateCategoryCFICode(String plateCategoryCFICode) {
        this.plateCategoryCFICode = plateCategoryCFICode;
    }

    public int getPlateCategoryCode() {
        return plateCategoryCode;
    }

    public void setPlateCategoryCode(int plateCategoryCode) {
        this.plateCategoryCode = plateCategoryCode;
    }

    public int getNumOfSales() {
        return numOfSales;
    }

    public void setNumOfSales(int numOfSales) {
        this.numOfSales = numOfSales;
    }

    public String getPlateCodeCFICode() {
        return plateCodeCFICode;
    }

    public void setPlateCodeCFICode(String plateCodeCFICode) {
        this.plateCodeCFICode = plateCodeCFICode;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public double getCertificateTransactionId() {
        return certificateTransactionId;
    }

    public void setCertificateTransactionId(double certificateTransactionId) {
        this.certificateTransactionId = certificateTransactionId;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getPlateCodeDescEn() {
        return plateCodeDescEn;
    }

    public void setPlateCodeDescEn(String plateCodeDescEn) {
        this.plateCodeDescEn = plateCodeDescEn;
    }

    public String getPlateCodeDescAr() {
        return plateCodeDescAr;
    }

    public void setPlateCodeDescAr(String plateCodeDescAr) {
        this.plateCodeDescAr = plateCodeDescAr;
    }

    public int getPlateCodeId() {
        return plateCodeId;
    }

    public void setPlateCodeId(int plateCodeId) {
        this.plateCodeId = plateCodeId;
    }

    public double getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(double plateNo) {
        this.plateNo = plateNo;
    }
}
