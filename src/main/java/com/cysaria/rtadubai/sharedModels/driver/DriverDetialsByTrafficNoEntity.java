/*
 * Turns one driving license lookup response into flat fields. The constructor cleans the raw text
 * with CleanRes.cleanRespone, parses it as JSON and checks the top-level errors array. It then
 * descends Envelope, Body and getDrivingLicenseInformationReturn to copy ticket totals, license
 * details, driver and nationality data, and a list of licenseClasseEntity items. Lookups use
 * getString and getJSONObject, so a missing key ends construction with JSONException and an
 * unparsable date ends it with ParseException. After construction, every field can be replaced
 * through its setter.
 */
package com.cysaria.rtadubai.sharedModels.driver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverDetialsByTrafficNoEntity {
    /**
     * The constructor sets both of these to empty strings rather than reading them from the
     * response.
     */
    String statusCode;
    String responseID;
    /**
     * Stays null when the response's errors array is empty; otherwise holds one string per entry,
     * in array order.
     */
    String[] errors;
    /**
     * The constructor never assigns this, so it is null until setIsSuccessful runs, and unboxing
     * it in a condition before then throws NullPointerException.
     */
    Boolean isSuccessful;
    /**
     * The fine total and the ticket count are copied as the strings the response holds, with no
     * numeric parsing.
     */
    String ticketsInfo_totalFine;

    /**
     * These two flags are not read from the response: both start false, the constructor sets them
     * false again, and only their setters change them.
     */
    private Boolean AddEventOnRefresh = false;
    private Boolean RenewOnProgress = false;

    String ticketsInfo_totalCount;
    String nameEn;
    Date expiryDate;
    String centerNameA;
    Date issueDate;
    String driverInfo_id;
    String driverInfo_nameEn;
    String driverInfo_name;
    String driverInfo_gender;
    /**
     * Taken from driverInfo, whereas birthDate further down comes from licenseInfo; the two are
     * parsed separately and need not match.
     */
    Date driverInfo_birthDate;
    String driverNationalityInfo_id;
    String driverNationalityInfo_nameEn;
    String driverNationalityInfo_name;
    String centerNameE;
    String licenseTypeDescEn;
    String trafficNo;
    String licenseNo;
    String name;
    String licenseTypeDescAr;
    /**
     * Created empty at declaration so the constructor can append one entry per license class it
     * finds.
     */
    ArrayList<licenseClasseEntity> licenseClasseEntities=new ArrayList<>();
    Date birthDate;
    String centerId;
    String licenseType;
    String totalBlackPoints;



    public DriverDetialsByTrafficNoEntity(String response_DriverDetialsByTrafficNo) throws JSONException, ParseException {
        // Runs before JSON parsing so the parser sees only what cleanRespone keeps, for example
        // with the 11-character prefix removed from -secure- responses.
        String res = CleanRes.cleanRespone(response_DriverDetialsByTrafficNo);
        System.out.println("tra , the response is : "+res);
        // Throws JSONException if the cleaned text is not a JSON object.
        JSONObject myObject = new JSONObject(res);
        statusCode = "";
        responseID = "";
        // the errors array is only allocated when the response reports errors
        if (myObject.getJSONArray("errors").length() > 0) {
            errors = new String[myObject.getJSONArray("errors").length()];
        }
        // With an empty array the loop body never runs, so the still-null errors array is never
        // indexed; a missing errors key already throws JSONException at the check above.
        for (int i = 0; i < myObject.getJSONArray("errors").length(); i++) {
            errors[i] = myObject.getJSONArray("errors").getString(i);
        }
        JSONObject Envelope, Body, getDrivingLicenseInformationReturn;
        Envelope = new JSONObject();
        // Each getJSONObject in this chain throws JSONException if its key is missing or not an
        // object, so the whole path must be present.
        Envelope = myObject.getJSONObject("Envelope");
        Body = Envelope.getJSONObject("Body");
        getDrivingLicenseInformationReturn = Body.getJSONObject("getDrivingLicenseInformationReturn");

        JSONObject ticketsInfo;
        ticketsInfo = new JSONObject();
        ticketsInfo = getDrivingLicenseInformationReturn.getJSONObject("ticketsInfo");
        ticketsInfo_totalFine = ticketsInfo.getString("totalFine");
        ticketsInfo_totalCount = ticketsInfo.getString("totalCount");

        JSONObject licenseInfo;
        // licenseInfo holds most of the remaining fields, including the nested driverInfo and
        // licenseClasses objects.
        licenseInfo = getDrivingLicenseInformationReturn.getJSONObject("licenseInfo");
        nameEn = licenseInfo.getString("nameEn");
        // The trailing Z in the pattern is a quoted literal, so times are read in the formatter's
        // default time zone, not as UTC. This one formatter, lenient by default, parses every date
        // in the constructor.
        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        String df = licenseInfo.getString("expiryDate");
        expiryDate = sourceFormat.parse(df);

        centerNameA = licenseInfo.getString("centerNameA");
        issueDate = sourceFormat.parse(licenseInfo.getString("issueDate"));

        JSONObject driverInfo;
        driverInfo = licenseInfo.getJSONObject("driverInfo");

        driverInfo_id = driverInfo.getString("id");
        driverInfo_nameEn = driverInfo.getString("nameEn");
        driverInfo_name = driverInfo.getString("name");
        driverInfo_gender = driverInfo.getString("gender");
        driverInfo_birthDate = sourceFormat.parse(driverInfo.getString("birthDate"));

        JSONObject driverNationalityInfo;
        driverNationalityInfo = new JSONObject();
        // Nationality sits inside driverInfo, one level deeper than the driver fields.
        driverNationalityInfo = driverInfo.getJSONObject("driverNationalityInfo");
        driverNationalityInfo_id = driverNationalityInfo.getString("id");
        driverNationalityInfo_nameEn = driverNationalityInfo.getString("nameEn");
        driverNationalityInfo_name = driverNationalityInfo.getString("name");

        centerNameE = licenseInfo.getString("centerNameE");
        licenseTypeDescEn = licenseInfo.getString("licenseTypeDescEn");
        trafficNo = licenseInfo.getString("trafficNo");
        licenseNo = licenseInfo.getString("licenseNo");
        name = licenseInfo.getString("name");
        licenseTypeDescAr = licenseInfo.getString("licenseTypeDescAr");

        JSONObject licenseClasses;
        licenseClasses = licenseInfo.getJSONObject("licenseClasses");

        // When class is a single object, the getJSONArray call throws JSONException and control
        // moves to the catch. A JSONException from an element partway through the array also lands
        // there: entries already added stay, and reading class as an object then throws, so
        // construction still fails. ParseException is not caught here and propagates directly.
        try {
            JSONArray clss;
            clss = licenseClasses.getJSONArray("class");
            for (int i = 0; i < clss.length(); i++) {
                // Arguments go in the order descriptionEn, descriptionAr, parsed issueDate, then
                // isAutomatic as raw text.
                licenseClasseEntities.add(new licenseClasseEntity(
                        clss.getJSONObject(i).getString("descriptionEn"),
                        clss.getJSONObject(i).getString("descriptionAr"),
                        sourceFormat.parse(clss.getJSONObject(i).getString("issueDate")),
                        clss.getJSONObject(i).getString("isAutomatic")));
            }
        } catch (JSONException e) {
            // a single license class comes as an object instead of an array
            JSONObject clss;
            // Adds exactly one entry, so the list then has size 1.
            clss = licenseClasses.getJSONObject("class");
            licenseClasseEntities.add(new licenseClasseEntity(clss.getString("descriptionEn"),
                    clss.getString("descriptionAr"),
                    sourceFormat.parse(clss.getString("issueDate")),
                    clss.getString("isAutomatic")));
        }

        birthDate = sourceFormat.parse(licenseInfo.getString("birthDate"));
        centerId = licenseInfo.getString("centerId");
        licenseType = licenseInfo.getString("licenseType");
        totalBlackPoints = licenseInfo.getString("totalBlackPoints");
        AddEventOnRefresh=false;
        RenewOnProgress=false;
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

    /**
     * May return null when the response had no errors, so check for null before reading its
     * length.
     */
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

    public String getTicketsInfo_totalFine() {
        return ticketsInfo_totalFine;
    }

    public void setTicketsInfo_totalFine(String ticketsInfo_totalFine) {
        this.ticketsInfo_totalFine = ticketsInfo_totalFine;
    }

    public String getTicketsInfo_totalCount() {
        return ticketsInfo_totalCount;
    }

    public void setTicketsInfo_totalCount(String ticketsInfo_totalCount) {
        this.ticketsInfo_totalCount = ticketsInfo_totalCount;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so changing it changes this entity's expiry
     * date.
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCenterNameA() {
        return centerNameA;
    }

    public void setCenterNameA(String centerNameA) {
        this.centerNameA = centerNameA;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public String getDriverInfo_id() {
        return driverInfo_id;
    }

    public void setDriverInfo_id(String driverInfo_id) {
        this.driverInfo_id = driverInfo_id;
    }

    public String getDriverInfo_nameEn() {
        return driverInfo_nameEn;
    }

    public void setDriverInfo_nameEn(String driverInfo_nameEn) {
        this.driverInfo_nameEn = driverInfo_nameEn;
    }

    public String getDriverInfo_name() {
        return driverInfo_name;
    }

    public void setDriverInfo_name(String driverInfo_name) {
        this.driverInfo_name = driverInfo_name;
    }

    public String getDriverInfo_gender() {
        return driverInfo_gender;
    }

    public void setDriverInfo_gender(String driverInfo_gender) {
        this.driverInfo_gender = driverInfo_gender;
    }

    public Date getDriverInfo_birthDate() {
        return driverInfo_birthDate;
    }

    public void setDriverInfo_birthDate(Date driverInfo_birthDate) {
        this.driverInfo_birthDate = driverInfo_birthDate;
    }

    public String getDriverNationalityInfo_id() {
        return driverNationalityInfo_id;
    }

    public void setDriverNationalityInfo_id(String driverNationalityInfo_id) {
        this.driverNationalityInfo_id = driverNationalityInfo_id;
    }

    public String getDriverNationalityInfo_nameEn() {
        return driverNationalityInfo_nameEn;
    }

    public void setDriverNationalityInfo_nameEn(String driverNationalityInfo_nameEn) {
        this.driverNationalityInfo_nameEn = driverNationalityInfo_nameEn;
    }

    public String getDriverNationalityInfo_name() {
        return driverNationalityInfo_name;
    }

    public void setDriverNationalityInfo_name(String driverNationalityInfo_name) {
        this.driverNationalityInfo_name = driverNationalityInfo_name;
    }

    public String getCenterNameE() {
        return centerNameE;
    }

    public void setCenterNameE(String centerNameE) {
        this.centerNameE = centerNameE;
    }

    public String getLicenseTypeDescEn() {
        return licenseTypeDescEn;
    }

    public void setLicenseTypeDescEn(String licenseTypeDescEn) {
        this.licenseTypeDescEn = licenseTypeDescEn;
    }

    public String getTrafficNo() {
        return trafficNo;
    }

    public void setTrafficNo(String trafficNo) {
        this.trafficNo = trafficNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicenseTypeDescAr() {
        return licenseTypeDescAr;
    }

    public void setLicenseTypeDescAr(String licenseTypeDescAr) {
        this.licenseTypeDescAr = licenseTypeDescAr;
    }

    /**
     * Returns the live list, so callers that add or remove classes change this entity's list.
     */
    public ArrayList<licenseClasseEntity> getLicenseClasseEntities() {
        return licenseClasseEntities;
    }

    public void setLicenseClasseEntities(ArrayList<licenseClasseEntity> licenseClasseEntities) {
        this.licenseClasseEntities = licenseClasseEntities;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getTotalBlackPoints() {
        return totalBlackPoints;
    }

    public void setTotalBlackPoints(String totalBlackPoints) {
        this.totalBlackPoints = totalBlackPoints;
    }

    /**
     * Never null after construction unless null is passed to the setter.
     */
    public Boolean getAddEventOnRefresh() {
        return AddEventOnRefresh;
    }

    public void setAddEventOnRefresh(Boolean addEventOnRefresh) {
        AddEventOnRefresh = addEventOnRefresh;
    }

    public Boolean getRenewOnProgress() {
        return RenewOnProgress;
    }

    public void setRenewOnProgress(Boolean renewOnProgress) {
        RenewOnProgress = renewOnProgress;
    }
}
