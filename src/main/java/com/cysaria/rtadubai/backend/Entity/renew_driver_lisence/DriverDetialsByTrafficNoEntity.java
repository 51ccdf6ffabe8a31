/*
 * Turns one driving-licence lookup response into a flat object. The constructor cleans the raw
 * text with CleanRes, parses it as JSON and walks Envelope, Body and
 * getDrivingLicenseInformationReturn, copying ticket totals, licence, driver and nationality
 * details and every licence class into fields. Nested keys become prefixed fields such as
 * driverInfo_id, and timestamp strings become Date values. Any missing key or unparsable date
 * throws out of the constructor, so a caller never receives a half-filled object from it. The two
 * Boolean flags are not read from the response; they start false and change only through their
 * setters.
 */
package com.cysaria.rtadubai.backend.Entity.renew_driver_lisence;

import com.cysaria.rtadubai.projectUtils.Utils.CleanRes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverDetialsByTrafficNoEntity {
    /**
     * The parsing constructor sets statusCode and responseID to empty strings rather than reading
     * them. It never sets isSuccessful, which therefore stays null.
     */
    String statusCode;
    String responseID;
    String[] errors;
    Boolean isSuccessful;
    String ticketsInfo_totalFine;
    String ticketsInfo_totalCount;
    String nameEn;
    /**
     * Date fields hold parsed timestamps. They stay null with the no-argument constructor and are
     * set only by a successful parse in the parsing constructor.
     */
    Date expiryDate;
    String centerNameA;
    Date issueDate;
    String driverInfo_id;
    String driverInfo_nameEn;
    String driverInfo_name;
    String driverInfo_gender;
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
     * Holds one entry per licence class. The parsing constructor creates the list first; the
     * no-argument constructor leaves it null until setLicenseClasseEntities is called.
     */
    ArrayList<licenseClasseEntity> licenseClasseEntities;
    Date birthDate;
    String centerId;
    String licenseType;
    String totalBlackPoints;
    /**
     * Both flags start false on every instance, and the parsing constructor sets them false again
     * at its end. Nothing in this class reads them.
     */
    private Boolean AddEventOnRefresh=false;
    private Boolean RenewOnProgress=false;

    /**
     * Leaves every field null except the two flags, which start false; values can then be supplied
     * through the setters.
     */
    public DriverDetialsByTrafficNoEntity() {
    }

    public DriverDetialsByTrafficNoEntity(String response_DriverDetialsByTrafficNo) throws JSONException, ParseException {
        licenseClasseEntities=new ArrayList<>();
        // The cleaned text, not the raw argument, is printed to standard output and then parsed. A
        // string that is not a JSON object makes the JSONObject constructor throw JSONException.
        String cleanedRespone= CleanRes.cleanRespone(response_DriverDetialsByTrafficNo);
        System.out.println("tra , the response is : "+cleanedRespone);
        JSONObject jsonObject=new JSONObject(cleanedRespone);
        statusCode="";
        responseID="";
        // The errors array is sized from the JSON array and filled in the same order. An empty
        // JSON array gives a zero-length array, and a missing errors key throws before any licence
        // data is read.
        errors=new String[jsonObject.getJSONArray("errors").length()];
        for(int i=0;i<jsonObject.getJSONArray("errors").length();i++){
            errors[i]=jsonObject.getJSONArray("errors").getString(i);
        }

        JSONObject jsonObject1=new JSONObject();
        // Each getJSONObject in the chain throws JSONException if its key is absent, so the
        // response must carry the full Envelope, Body and getDrivingLicenseInformationReturn path.
        jsonObject1=jsonObject.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getDrivingLicenseInformationReturn");
        JSONObject ticketsInfo=new JSONObject();
        ticketsInfo=jsonObject1.getJSONObject("ticketsInfo");
        // The ticket total fine and count are kept as the response text and are not converted to
        // numbers.
        this.ticketsInfo_totalFine=ticketsInfo.getString("totalFine");
        this.ticketsInfo_totalCount=ticketsInfo.getString("totalCount");
        JSONObject licenseInfo=jsonObject1.getJSONObject("licenseInfo");
        this.nameEn=licenseInfo.getString("nameEn");
        // One formatter serves every date below. The quoted Z is matched as a literal character
        // and no time zone is set, so the clock time is read in the JVM's default zone:
        // 2020-05-01T10:15:30.000Z becomes 10:15:30 local time on that day. Locale.US fixes the
        // formatter's locale rather than using the device default.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        this.expiryDate =simpleDateFormat.parse(licenseInfo.getString("expiryDate"));
        this.centerNameA=licenseInfo.getString("centerNameA");
        this.issueDate=simpleDateFormat.parse(licenseInfo.getString("issueDate"));
        JSONObject driverInfo=licenseInfo.getJSONObject("driverInfo");
        this.driverInfo_id=driverInfo.getString("id");
        this.driverInfo_nameEn=driverInfo.getString("nameEn");
        this.driverInfo_name=driverInfo.getString("name");
        this.driverInfo_gender=driverInfo.getString("gender");
        // Two separate birth dates are stored: this one from driverInfo, and birthDate, read later
        // from licenseInfo itself.
        this.driverInfo_birthDate=simpleDateFormat.parse(driverInfo.getString("birthDate")) ;
        JSONObject driverNationalityInfo=new JSONObject();
        driverNationalityInfo=driverInfo.getJSONObject("driverNationalityInfo");
        this.driverNationalityInfo_id=driverNationalityInfo.getString("id");
        this.driverNationalityInfo_nameEn=driverNationalityInfo.getString("nameEn");
        this.driverNationalityInfo_name=driverNationalityInfo.getString("name");
        this.centerNameE=licenseInfo.getString("centerNameE");
        this.licenseTypeDescEn=licenseInfo.getString("licenseTypeDescEn");
        this.trafficNo=licenseInfo.getString("trafficNo");
        this.licenseNo=licenseInfo.getString("licenseNo");
        this.name=licenseInfo.getString("name");
        this.licenseTypeDescAr=licenseInfo.getString("licenseTypeDescAr");
        JSONObject licenseClasses=licenseInfo.getJSONObject("licenseClasses");
            // "class" is an array for several classes, a single object otherwise
            try {

                // When class is an array, each element becomes one licenseClasseEntity in response
                // order, with its issueDate parsed by the shared formatter and isAutomatic kept as
                // text.
                JSONArray licenseClass=licenseClasses.getJSONArray("class");
                for (int i=0;i<licenseClass.length();i++){
                    this.licenseClasseEntities.add(new licenseClasseEntity(
                            licenseClass.getJSONObject(i).getString("descriptionEn"),
                            licenseClass.getJSONObject(i).getString("descriptionAr"),
                            simpleDateFormat.parse(licenseClass.getJSONObject(i).getString("issueDate")),
                            licenseClass.getJSONObject(i).getString("isAutomatic")
                    ));
                }
            }catch(
            JSONException e)
            {
                // Reached when class is a single object, which makes getJSONArray throw; that
                // object becomes the only list entry. A JSONException from inside the array loop
                // also lands here: entries already added stay, getJSONObject then throws on the
                // array value, and the exception leaves the constructor. A ParseException is not
                // caught here and propagates directly.
                JSONObject licenseClass=licenseClasses.getJSONObject("class");
                this.licenseClasseEntities.add(new licenseClasseEntity(
                        licenseClass.getString("descriptionEn"),
                        licenseClass.getString("descriptionAr"),
                        simpleDateFormat.parse(licenseClass.getString("issueDate")),
                        licenseClass.getString("isAutomatic")
                ));
            }

        this.birthDate=simpleDateFormat.parse(licenseInfo.getString("birthDate"));
        this.centerId=licenseInfo.getString("centerId");
        this.licenseType=licenseInfo.getString("licenseType");
        // totalBlackPoints, like the ticket totals, stays as the response text and is not
        // converted to a number.
        this.totalBlackPoints=licenseInfo.getString("totalBlackPoints");
        AddEventOnRefresh=false;
        RenewOnProgress=false;

    }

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
     * Returns the stored array itself, which is null for an object made with the no-argument
     * constructor.
     */
    public String[] getErrors() {
        return errors;
    }

    public void setErrors(String[] errors) {
        this.errors = errors;
    }

    /**
     * Returns null unless setIsSuccessful has been called, because neither constructor assigns
     * this field.
     */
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
     * Returns the live list, so changes the caller makes show up in this object and in toString.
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

    @Override
    public String toString() {
        // Prints every field, including the errors array through Arrays.toString and each licence
        // class through the list's own toString. Personal details such as names and birth dates
        // appear in the output.
        return "DriverDetialsByTrafficNoEntity{" +
                "statusCode='" + statusCode + '\'' +
                ", responseID='" + responseID + '\'' +
                ", errors=" + Arrays.toString(errors) +
                ", isSuccessful=" + isSuccessful +
                ", ticketsInfo_totalFine='" + ticketsInfo_totalFine + '\'' +
                ", ticketsInfo_totalCount='" + ticketsInfo_totalCount + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", expiryDate=" + expiryDate +
                ", centerNameA='" + centerNameA + '\'' +
                ", issueDate=" + issueDate +
                ", driverInfo_id='" + driverInfo_id + '\'' +
                ", driverInfo_nameEn='" + driverInfo_nameEn + '\'' +
                ", driverInfo_name='" + driverInfo_name + '\'' +
                ", driverInfo_gender='" + driverInfo_gender + '\'' +
                ", driverInfo_birthDate=" + driverInfo_birthDate +
                ", driverNationalityInfo_id='" + driverNationalityInfo_id + '\'' +
                ", driverNationalityInfo_nameEn='" + driverNationalityInfo_nameEn + '\'' +
                ", driverNationalityInfo_name='" + driverNationalityInfo_name + '\'' +
                ", centerNameE='" + centerNameE + '\'' +
                ", licenseTypeDescEn='" + licenseTypeDescEn + '\'' +
                ", trafficNo='" + trafficNo + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", name='" + name + '\'' +
                ", licenseTypeDescAr='" + licenseTypeDescAr + '\'' +
                ", licenseClasseEntities=" + licenseClasseEntities +
                ", birthDate=" + birthDate +
                ", centerId='" + centerId + '\'' +
                ", licenseType='" + licenseType + '\'' +
                ", totalBlackPoints='" + totalBlackPoints + '\'' +
                '}';
    }
}
