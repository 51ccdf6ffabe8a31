/*
 * Holds one vehicle test record as eight string fields, each starting as an empty string rather
 * than null. The fields are filled either one at a time through the setters or together by
 * parseData, which copies the same-named keys from a JSON object. toString prints all eight for
 * logging.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import org.json.JSONObject;

public class VehicleTest {
    /**
     * The empty-string defaults stay in place for every field that parseData does not reach, so
     * callers see blank text rather than null.
     */
    String testDate ="";
    String testResult ="";
    String testExpiryDate ="";
    String testResultDescEn ="";
    String testCenterNameEnglish ="";
    String testCenterNameArabic ="";
    String testResultDescAr ="";
    String testCenterId ="";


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
     * Reads the keys in the order written, each with getString. If any read throws, for example on
     * a missing key, the empty catch drops the exception. Fields assigned before the failure hold
     * the new values, the rest keep what they had (empty strings on a fresh object), and the
     * caller gets no sign of the failure. A null argument likewise ends in a swallowed exception
     * with nothing changed.
     */
    public void parseData(JSONObject vehicleTest) {

        try {
            testDate = vehicleTest.getString("testDate");
            testResult = vehicleTest.getString("testResult");
            testExpiryDate = vehicleTest.getString("testExpiryDate");
            testResultDescEn = vehicleTest.getString("testResultDescEn");
            testCenterNameEnglish = vehicleTest.getString("testCenterNameEnglish");
            testCenterNameArabic = vehicleTest.getString("testCenterNameArabic");
            testResultDescAr = vehicleTest.getString("testResultDescAr");
            testCenterId = vehicleTest.getString("testCenterId");
        }catch (Exception ex){}

    }

}
