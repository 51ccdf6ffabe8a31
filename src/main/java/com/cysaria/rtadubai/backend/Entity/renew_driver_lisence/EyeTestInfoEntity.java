/*
 * Turns one eye test lookup response into an object. The constructor cleans the raw text with
 * CleanRes, reads statusCode, responseID, errors and isSuccessful from the top level, then copies
 * the fields of Envelope, Body and getEyeTestInformationReturn. Only expiryDate is converted, to a
 * Date read as UTC; testDate and the other values stay as strings. A missing key or a bad date
 * throws JSONException or ParseException out of the constructor.
 */
package com.cysaria.rtadubai.backend.Entity.renew_driver_lisence;

import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class EyeTestInfoEntity {
    String statusCode;
    String responseID;
    String[] errors;
    Boolean isSuccessful;
    /**
     * These defaults apply only with the no-argument constructor or until parsing assigns each
     * field. responseCode starts as the fixed text shown, expiryDate as the moment the object was
     * built, and the remaining strings as empty. statusCode, responseID, errors and isSuccessful
     * start null.
     */
    String responseCode="1a1a";
    Date expiryDate=new Date();
    String withGlass="";
    String colorBlindTestAr="";
    String rightEyeReuslt="";
    String colorBlindTestEn="";
    String testEyeResult="";
    String leftEyeReuslt="";
    String testDate="";
    String personPicture="";
    String testCenterEn="";
    String testCenterAr="";

    public EyeTestInfoEntity() {
    }

    /**
     * Keys are read in the order written, and every one must be present. The field defaults are
     * replaced one by one, but a throw discards the object, so the caller never sees a partial
     * mix.
     */
    public EyeTestInfoEntity(String eyeTestInfoEntityResponse) throws JSONException, ParseException {
        String cleanedRespone=CleanRes.cleanRespone(eyeTestInfoEntityResponse);
        JSONObject jsonObject=new JSONObject(cleanedRespone);
        this.statusCode=jsonObject.getString("statusCode");
        this.responseID=jsonObject.getString("responseID");
        // Sized from the JSON errors array and filled in order; an empty array gives a zero-length
        // errors array.
        errors=new String[jsonObject.getJSONArray("errors").length()];
        for(int i=0;i<jsonObject.getJSONArray("errors").length();i++){
            errors[i]=jsonObject.getJSONArray("errors").getString(i);
        }
        // getBoolean needs a boolean value or the strings true or false, ignoring case, and throws
        // otherwise.
        this.isSuccessful=jsonObject.getBoolean("isSuccessful");
        JSONObject returnObject=jsonObject.getJSONObject("Envelope").
                getJSONObject("Body").
                getJSONObject("getEyeTestInformationReturn");
        // No locale is given, so parsing uses the device default locale. The literal 'Z' marks the
        // time as UTC, so the formatter is set to the UTC time zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.responseCode=returnObject.getString("responseCode");
        // With the UTC zone set above, 2021-03-04T08:00:00.000Z parses to 08:00 UTC on that day,
        // whatever the device's own time zone.
        this.expiryDate=simpleDateFormat.parse(returnObject.getString("expiryDate"));
        this.withGlass=returnObject.getString("withGlass");
        this.colorBlindTestAr=returnObject.getString("colorBlindTestAr");
        this.rightEyeReuslt=returnObject.getString("rightEyeReuslt");
        this.colorBlindTestEn=returnObject.getString("colorBlindTestEn");
        this.testEyeResult=returnObject.getString("testEyeResult");
        this.leftEyeReuslt=returnObject.getString("leftEyeReuslt");
        // testDate is kept as raw text, unlike expiryDate, so callers must parse it themselves if
        // they need a Date.
        this.testDate=returnObject.getString("testDate");
        // personPicture is copied as whatever text the response carries; nothing here decodes it.
        this.personPicture=returnObject.getString("personPicture");
        this.testCenterEn=returnObject.getString("testCenterEn");
        this.testCenterAr=returnObject.getString("testCenterAr");


    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseID() {
        return responseID;
    }

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    public String[] getErrors() {
        return errors;
    }

    public void setErrors(String[] errors) {
        this.errors = errors;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Returns the stored Date object itself, so changing it through setTime also changes this
     * entity.
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getWithGlass() {
        return withGlass;
    }

    public void setWithGlass(String withGlass) {
        this.withGlass = withGlass;
    }

    public String getColorBlindTestAr() {
        return colorBlindTestAr;
    }

    public void setColorBlindTestAr(String colorBlindTestAr) {
        this.colorBlindTestAr = colorBlindTestAr;
    }

    public String getRightEyeReuslt() {
        return rightEyeReuslt;
    }

    public void setRightEyeReuslt(String rightEyeReuslt) {
        this.rightEyeReuslt = rightEyeReuslt;
    }

    public String getColorBlindTestEn() {
        return colorBlindTestEn;
    }

    public void setColorBlindTestEn(String colorBlindTestEn) {
        this.colorBlindTestEn = colorBlindTestEn;
    }

    public String getTestEyeResult() {
        return testEyeResult;
    }

    public void setTestEyeResult(String testEyeResult) {
        this.testEyeResult = testEyeResult;
    }

    public String getLeftEyeReuslt() {
        return leftEyeReuslt;
    }

    public void setLeftEyeReuslt(String leftEyeReuslt) {
        this.leftEyeReuslt = leftEyeReuslt;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public String getPersonPicture() {
        return personPicture;
    }

    public void setPersonPicture(String personPicture) {
        this.personPicture = personPicture;
    }

    public String getTestCenterEn() {
        return testCenterEn;
    }

    public void setTestCenterEn(String testCenterEn) {
        this.testCenterEn = testCenterEn;
    }

    public String getTestCenterAr() {
        return testCenterAr;
    }

    public void setTestCenterAr(String testCenterAr) {
        this.testCenterAr = testCenterAr;
    }
}
