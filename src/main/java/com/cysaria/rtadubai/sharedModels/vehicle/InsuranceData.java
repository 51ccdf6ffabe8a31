/*
 * Holds one insurance record as thirteen string fields, each starting as "" so that a freshly
 * built object returns empty text rather than null from every getter. parseData fills all fields
 * at once from a JSON object, overwriting whatever the setters stored earlier. The setters and
 * getters then read or replace single fields, and toString prints them all. The status, company
 * name and type each come in paired En and Ar fields that are stored and parsed independently,
 * with nothing keeping a pair consistent.
 */
package com.cysaria.rtadubai.sharedModels.vehicle;

import org.json.JSONObject;

public class InsuranceData {
    /**
     * Every field is package-private, so code in the same package can read or assign it directly
     * without the setters; the setters accept null, which replaces the "" default.
     */
    String insuranceStatusDescEn = "";
    String insuranceNumber = "";
    String insuranceStatusDescAr = "";
    String insuranceCompanyId = "";
    String insuranceCompanyNameAr = "";
    String insuranceCompanyNameEn = "";
    String insuranceUser = "";
    String insuranceIssueDate = "";
    String insuranceValidUntil = "";
    String insuranceStatus = "";
    String insuranceTypeDescEn = "";
    String insuranceTypeDescAr = "";
    /**
     * Declared last and parsed last; its getter and setter sit first among the accessors, but
     * toString keeps declaration order and prints it at the end.
     */
    String insuranceId = "";

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceStatusDescEn() {
        return insuranceStatusDescEn;
    }

    public void setInsuranceStatusDescEn(String insuranceStatusDescEn) {
        this.insuranceStatusDescEn = insuranceStatusDescEn;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public String getInsuranceStatusDescAr() {
        return insuranceStatusDescAr;
    }

    public void setInsuranceStatusDescAr(String insuranceStatusDescAr) {
        this.insuranceStatusDescAr = insuranceStatusDescAr;
    }

    public String getInsuranceCompanyId() {
        return insuranceCompanyId;
    }

    public void setInsuranceCompanyId(String insuranceCompanyId) {
        this.insuranceCompanyId = insuranceCompanyId;
    }

    public String getInsuranceCompanyNameAr() {
        return insuranceCompanyNameAr;
    }

    public void setInsuranceCompanyNameAr(String insuranceCompanyNameAr) {
        this.insuranceCompanyNameAr = insuranceCompanyNameAr;
    }

    public String getInsuranceCompanyNameEn() {
        return insuranceCompanyNameEn;
    }

    public void setInsuranceCompanyNameEn(String insuranceCompanyNameEn) {
        this.insuranceCompanyNameEn = insuranceCompanyNameEn;
    }

    public String getInsuranceUser() {
        return insuranceUser;
    }

    public void setInsuranceUser(String insuranceUser) {
        this.insuranceUser = insuranceUser;
    }

    public String getInsuranceIssueDate() {
        return insuranceIssueDate;
    }

    public void setInsuranceIssueDate(String insuranceIssueDate) {
        this.insuranceIssueDate = insuranceIssueDate;
    }

    public String getInsuranceValidUntil() {
        return insuranceValidUntil;
    }

    public void setInsuranceValidUntil(String insuranceValidUntil) {
        this.insuranceValidUntil = insuranceValidUntil;
    }

    public String getInsuranceStatus() {
        return insuranceStatus;
    }

    public void setInsuranceStatus(String insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public String getInsuranceTypeDescEn() {
        return insuranceTypeDescEn;
    }

    public void setInsuranceTypeDescEn(String insuranceTypeDescEn) {
        this.insuranceTypeDescEn = insuranceTypeDescEn;
    }

    public String getInsuranceTypeDescAr() {
        return insuranceTypeDescAr;
    }

    public void setInsuranceTypeDescAr(String insuranceTypeDescAr) {
        this.insuranceTypeDescAr = insuranceTypeDescAr;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an empty field shows as '' and a null stored
        // through a setter shows as 'null', keeping the two apart in logs.
        return "InsuranceData{" +
                "insuranceStatusDescEn='" + insuranceStatusDescEn + '\'' +
                ", insuranceNumber='" + insuranceNumber + '\'' +
                ", insuranceStatusDescAr='" + insuranceStatusDescAr + '\'' +
                ", insuranceCompanyId='" + insuranceCompanyId + '\'' +
                ", insuranceCompanyNameAr='" + insuranceCompanyNameAr + '\'' +
                ", insuranceCompanyNameEn='" + insuranceCompanyNameEn + '\'' +
                ", insuranceUser='" + insuranceUser + '\'' +
                ", insuranceIssueDate='" + insuranceIssueDate + '\'' +
                ", insuranceValidUntil='" + insuranceValidUntil + '\'' +
                ", insuranceStatus='" + insuranceStatus + '\'' +
                ", insuranceTypeDescEn='" + insuranceTypeDescEn + '\'' +
                ", insuranceTypeDescAr='" + insuranceTypeDescAr + '\'' +
                ", insuranceId='" + insuranceId + '\'' +
                '}';
    }

    /**
     * Fills the fields from a JSON object. A key that the object lacks gives its field "", and the
     * fields after it are still read.
     */
    public void parseData(JSONObject insurance) {
        // If insurance is null, the first optString call throws NullPointerException, which the
        // catch discards, so no field is changed and the object keeps its previous values.
        try {
            // Each key is read with the same spelling as the field it fills; a key spelled
            // differently on the sending side becomes "" here instead of raising an error.
            this.insuranceStatusDescEn = insurance.optString("insuranceStatusDescEn");
            this.insuranceNumber = insurance.optString("insuranceNumber");
            this.insuranceStatusDescAr = insurance.optString("insuranceStatusDescAr");
            this.insuranceCompanyId = insurance.optString("insuranceCompanyId");
            this.insuranceCompanyNameAr = insurance.optString("insuranceCompanyNameAr");
            this.insuranceCompanyNameEn = insurance.optString("insuranceCompanyNameEn");
            this.insuranceUser = insurance.optString("insuranceUser");
            this.insuranceIssueDate = insurance.optString("insuranceIssueDate");
            this.insuranceValidUntil = insurance.optString("insuranceValidUntil");
            this.insuranceStatus = insurance.optString("insuranceStatus");
            this.insuranceTypeDescEn = insurance.optString("insuranceTypeDescEn");
            this.insuranceTypeDescAr = insurance.optString("insuranceTypeDescAr");
            // Runs after the other twelve assignments, so once parseData returns every field has
            // been replaced, including those whose keys were absent.
            this.insuranceId = insurance.optString("insuranceId");
        }catch (Exception e){

        }
    }
}
