package com.cysaria.rtadubai.sharedModels.vehicle;

import org.json.JSONObject;

public class InsuranceData {
    /**
     * Every field starts as "" rather than null, so getters on an unparsed object return empty
     * strings. A setter given null still stores null.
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
        // Lists all thirteen fields, including the insurance number and user, so anything logging
        // this object writes those values too.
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
     * Fills the fields from a JSON object in the order listed. org.json's getString throws when a
     * key is missing, and the catch below swallows that. A failure partway leaves the earlier
     * fields updated and every later field at its previous value, which is "" on a fresh object.
     * Callers get no signal that parsing stopped early, so an empty field may mean either an
     * absent key or a real empty value.
     */
    public void parseData(JSONObject insurance) {
        try {
            // Each key must match the JSON name exactly. Renaming a key here without changing the
            // payload makes this and all following assignments be skipped.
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
            // insuranceId is read last, so it is the first field lost when any earlier key is
            // missing.
            this.insuranceId = insurance.getString("insuranceId");
        }catch (Exception e){

        }
    }
}
