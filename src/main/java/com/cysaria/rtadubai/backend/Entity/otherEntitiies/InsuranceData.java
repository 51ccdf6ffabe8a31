package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import org.json.JSONObject;

/**
 * Every field starts as an empty string, so a failed or partial parse leaves empty text instead of
 * null.
 */
public class InsuranceData {

    String
            insuranceStatusDescEn = "",
            insuranceNumber = "",
            insuranceStatusDescAr = "",
            insuranceCompanyId = "",
            insuranceCompanyNameAr = "",
            insuranceCompanyNameEn = "",
            insuranceUser = "",
            insuranceIssueDate = "",
            insuranceValidUntil = "",
            insuranceStatus = "",
            insuranceTypeDescEn = "",
            insuranceTypeDescAr = "",
            insuranceId = "";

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

    /**
     * Lists all thirteen fields; unparsed ones show as empty quotes.
     */
    @Override
    public String toString() {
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
     * Reads the fields in order with getString. The first missing key throws, the empty catch
     * swallows it, and every field after that keeps its earlier value. The result is a partly
     * filled object with no error reported, so callers cannot tell a complete parse from a partial
     * one.
     */
    public void parseData(JSONObject insurance) {
        try {
            // Order matters: a key missing here stops all the assignments below.
            this.insuranceStatusDescEn = insurance.getString("insuranceStatusDescEn");
            this.insuranceNumber = insurance.getString("insuranceNumber");
            this.insuranceStatusDescAr = insurance.getString("insuranceStatusDescAr");
            this.insuranceCompanyId = insurance.getString("insuranceCompanyId");
            this.insuranceCompanyNameAr = insurance.getString("insuranceCompanyNameAr");
            this.insuranceCompanyNameEn = insurance.getString("insuranceCompanyNameEn");
            this.insuranceUser = insurance.getString("insuranceUser");
            this.insuranceIssueDate = insurance.getString("insuranceIssueDate");
            this.insuranceValidUntil = insurance.getString("insuranceValidUntil");
            this.insuranceStatus = insurance.getString("insuranceStatus");
            this.insuranceTypeDescEn = insurance.getString("insuranceTypeDescEn");
            this.insuranceTypeDescAr = insurance.getString("insuranceTypeDescAr");
            // insuranceId is read last, so any earlier missing key leaves it empty.
            this.insuranceId = insurance.getString("insuranceId");
        } catch (Exception e) {}

    }
}
