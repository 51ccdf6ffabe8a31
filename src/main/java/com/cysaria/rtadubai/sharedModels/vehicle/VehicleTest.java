/*
 * Holds a vehicle's latest test details: test and expiry dates, result code and descriptions, and
 * the test center's names and id. parseData fills it from the vehicleTest object of a user-vehicle
 * entry. Every value, dates included, is kept as the raw response string. Unlike the expiry date
 * on UserVehicleItem, none is parsed into a Date, so any date format passes through unchanged.
 */
package com.cysaria.rtadubai.sharedModels.vehicle;

import org.json.JSONObject;

public class VehicleTest {

    String testDate;
    String testResult;
    String testExpiryDate;
    String testResultDescEn;
    String testCenterNameEnglish;
    String testCenterNameArabic;
    String testResultDescAr;
    String testCenterId;


    /**
     * Lists all eight fields with their current values, which are empty strings for any field not
     * yet filled.
     */
    @Override
    public String toString() {
        return "VehicleTest{" +
                "testDate='" + testDate + '\'' +
                ", testResult='" + testResult + '\'' +
                ", testExpiryDate='" + testExpiryDate + '\'' +
                ", testResultDescEn='" + testResultDescEn + '\'' +
                ", testCenterNameEnglish='" + testCenterNameEnglish + '\'' +
                ", testCenterNameArabic='" + testCenterNameArabic + '\'' +
                ", testResultDescAr='" + testResultDescAr + '\'' +
                ", testCenterId='" + testCenterId + '\'' +
                '}';
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public String getTestExpiryDate() {
        return testExpiryDate;
    }

    public void setTestExpiryDate(String testExpiryDate) {
        this.testExpiryDate = testExpiryDate;
    }

    public String getTestResultDescEn() {
        return testResultDescEn;
    }

    public void setTestResultDescEn(String testResultDescEn) {
        this.testResultDescEn = testResultDescEn;
    }

    public String getTestCenterNameEnglish() {
        return testCenterNameEnglish;
    }

    public void setTestCenterNameEnglish(String testCenterNameEnglish) {
        this.testCenterNameEnglish = testCenterNameEnglish;
    }

    public String getTestCenterNameArabic() {
        return testCenterNameArabic;
    }

    public void setTestCenterNameArabic(String testCenterNameArabic) {
        this.testCenterNameArabic = testCenterNameArabic;
    }

    public String getTestResultDescAr() {
        return testResultDescAr;
    }

    public void setTestResultDescAr(String testResultDescAr) {
        this.testResultDescAr = testResultDescAr;
    }

    public String getTestCenterId() {
        return testCenterId;
    }

    public void setTestCenterId(String testCenterId) {
        this.testCenterId = testCenterId;
    }

    /**
     * Starting every field as an empty string means that getters on a partly parsed instance
     * return empty text rather than null.
     */
    public VehicleTest()
    {
        testDate = "";
        testResult = "";
        testExpiryDate = "";
        testResultDescEn = "";
        testCenterNameEnglish = "";
        testCenterNameArabic = "";
        testResultDescAr = "";
        testCenterId = "";
    }

    /**
     * Reads eight keys in a fixed order inside one try block. The first missing key throws, the
     * exception is swallowed, and that field and all later fields keep their earlier values. For
     * example, a response that lacks testResultDescEn leaves testDate, testResult and
     * testExpiryDate set, while the English and Arabic descriptions, both center names and the
     * center id stay empty. Calling parseData again on the same instance overwrites only the
     * fields it reaches.
     */
    public void parseData(JSONObject vehicleTest)
    {
        try
        {
            testDate = vehicleTest.getString("testDate");
            testResult = vehicleTest.getString("testResult");
            testExpiryDate = vehicleTest.getString("testExpiryDate");
            testResultDescEn = vehicleTest.getString("testResultDescEn");
            testCenterNameEnglish = vehicleTest.getString("testCenterNameEnglish");
            testCenterNameArabic = vehicleTest.getString("testCenterNameArabic");
            testResultDescAr = vehicleTest.getString("testResultDescAr");
            testCenterId = vehicleTest.getString("testCenterId");
        }
        catch (Exception e)
        {

        }
    }


}
