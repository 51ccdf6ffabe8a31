/*
 * Holds one owner's identity and licence record as plain mutable fields, each with a get/set pair,
 * and a toString that prints them all. Nothing is validated or derived. Each getter returns
 * exactly what its setter last stored, or null (0 for the two int fields) if it was never set.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class Owner_Info {
    /**
     * Both licence dates are raw strings. No parsing or format check happens here, so whatever
     * text is supplied is what comes back.
     */
    private String ownerLicenseExpiryDate;
    private String ownerLicenseIssueDate;
    /**
     * Arabic and English names are stored side by side, and this class never chooses between them.
     * The plate lookup classes, by contrast, pick a description by locale.
     */
    private String ownerNameAr   ;
    private String ownerNameEn   ;
    private String ownerPassportNo   ;
    private String ownerTrafficFileId   ;
    private String ownerTrafficFileNo   ;
    private String ownerMobileNumber ;
    /**
     * isDubaiOwner and isPerson are ints rather than booleans, so any int is accepted and an unset
     * field reads as 0. Callers must agree among themselves on which values they use.
     */
    private int isDubaiOwner;
    private int isPerson;
    /**
     * The birth year is a string, not a number, so no range is enforced.
     */
    private String ownerBirthYear;
    /**
     * The getter and setter mirror this field name as it stands, and it is the last entry toString
     * prints.
     */
    private String ownerLicensLicenseNo;

    public String getOwnerMobileNumber() {
        return ownerMobileNumber;
    }

    public void setOwnerMobileNumber(String ownerMobileNumber) {
        this.ownerMobileNumber = ownerMobileNumber;
    }

    public String getOwnerLicenseExpiryDate() {
        return ownerLicenseExpiryDate;
    }

    public void setOwnerLicenseExpiryDate(String ownerLicenseExpiryDate) {
        this.ownerLicenseExpiryDate = ownerLicenseExpiryDate;
    }

    public String getOwnerLicenseIssueDate() {
        return ownerLicenseIssueDate;
    }

    public void setOwnerLicenseIssueDate(String ownerLicenseIssueDate) {
        this.ownerLicenseIssueDate = ownerLicenseIssueDate;
    }

    public String getOwnerNameAr() {
        return ownerNameAr;
    }

    public void setOwnerNameAr(String ownerNameAr) {
        this.ownerNameAr = ownerNameAr;
    }

    public String getOwnerNameEn() {
        return ownerNameEn;
    }

    public void setOwnerNameEn(String ownerNameEn) {
        this.ownerNameEn = ownerNameEn;
    }

    public String getOwnerPassportNo() {
        return ownerPassportNo;
    }

    public void setOwnerPassportNo(String ownerPassportNo) {
        this.ownerPassportNo = ownerPassportNo;
    }

    public String getOwnerTrafficFileId() {
        return ownerTrafficFileId;
    }

    public void setOwnerTrafficFileId(String ownerTrafficFileId) {
        this.ownerTrafficFileId = ownerTrafficFileId;
    }

    public String getOwnerTrafficFileNo() {
        return ownerTrafficFileNo;
    }

    public void setOwnerTrafficFileNo(String ownerTrafficFileNo) {
        this.ownerTrafficFileNo = ownerTrafficFileNo;
    }

    public int getIsDubaiOwner() {
        return isDubaiOwner;
    }

    public void setIsDubaiOwner(int isDubaiOwner) {
        this.isDubaiOwner = isDubaiOwner;
    }

    public int getIsPerson() {
        return isPerson;
    }

    public void setIsPerson(int isPerson) {
        this.isPerson = isPerson;
    }

    public String getOwnerBirthYear() {
        return ownerBirthYear;
    }

    public void setOwnerBirthYear(String ownerBirthYear) {
        this.ownerBirthYear = ownerBirthYear;
    }

    public String getOwnerLicensLicenseNo() {
        return ownerLicensLicenseNo;
    }

    public void setOwnerLicensLicenseNo(String ownerLicensLicenseNo) {
        this.ownerLicensLicenseNo = ownerLicensLicenseNo;
    }

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order. String fields are wrapped in single quotes
        // and the two int fields are not, so an unset English name prints as ownerNameEn='null'
        // while an unset flag prints as isPerson=0.
        return "Owner_Info{" +
                "ownerLicenseExpiryDate='" + ownerLicenseExpiryDate + '\'' +
                ", ownerLicenseIssueDate='" + ownerLicenseIssueDate + '\'' +
                ", ownerNameAr='" + ownerNameAr + '\'' +
                ", ownerNameEn='" + ownerNameEn + '\'' +
                ", ownerPassportNo='" + ownerPassportNo + '\'' +
                ", ownerTrafficFileId='" + ownerTrafficFileId + '\'' +
                ", ownerTrafficFileNo='" + ownerTrafficFileNo + '\'' +
                ", ownerMobileNumber='" + ownerMobileNumber + '\'' +
                ", isDubaiOwner=" + isDubaiOwner +
                ", isPerson=" + isPerson +
                ", ownerBirthYear='" + ownerBirthYear + '\'' +
                ", ownerLicensLicenseNo='" + ownerLicensLicenseNo + '\'' +
                '}';
    }
}
