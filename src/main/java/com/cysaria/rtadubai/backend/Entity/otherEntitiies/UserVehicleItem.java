/*
 * Turns a vehicle-list response, held as JSON shaped like a SOAP envelope, into a list of
 * UserVehicleItem objects. parseUserVehcileData first reads
 * Envelope.Body.getUsersVehiclesReturn.usersVehicles.userVehicle as one object. If anything in
 * that pass throws, it parses the string again and reads the same key as an array. Each item
 * copies plate, expiry, chassis, traffic-file and mortgage values into its own fields, and hands
 * the nested insurance, vehicle, vehicle class and test objects to InsuranceData, Vehicle,
 * VehicleClass and VehicleTest. The two Boolean flags are set to false on every parsed item.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import android.os.Environment;
import android.util.Log;

import com.cysaria.rtadubai.RTA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserVehicleItem {
    /**
     * Every parsed item gets an expiryDate. mortgageDate is set only when the response has a
     * mortgageDate value that parses.
     */
    private Date expiryDate, mortgageDate;
    private String plateType;
    private String plateNumber;
    private String plate_code;
    /**
     * Only items built outside the parser keep this default. parseUserVehcileData overwrites it
     * with the plate category's categoryDescriptionEn, and an entry without that key is never
     * added to the list.
     */
    private String categoryDescriptionEn =  "Private";
    /**
     * The parser never sets emi_code, so it stays null unless setEmi_code is called.
     */
    private String emi_code;
    private String TNF;
    private String chassisNo;
    private String mortgageFlagDescEn;
    private String vehicleHasPassTest;
    private String mortgageReferenceNo, mortgageCompanyNameEn, mortgageCompanyNameAr;
    /**
     * Both flags start null. Only items from parseUserVehcileData get false, so code that unboxes
     * them from other items must check for null first.
     */
    private Boolean AddEventOnRefresh,RenewOnProgress;

    public String getCategoryDescriptionEn() {
        return categoryDescriptionEn;
    }

    public void setCategoryDescriptionEn(String categoryDescriptionEn) {
        this.categoryDescriptionEn = categoryDescriptionEn;
    }

    /**
     * Returns an empty list, never null, when the Body has no getUsersVehiclesReturn or when both
     * passes throw. Traced cases: an object with all required keys gives one item; an array of
     * three good entries gives three; an array whose second entry lacks chassisNo gives none; and
     * a single object lacking chassisNo also gives none, because the array pass then fails at
     * getJSONArray.
     */
    public static ArrayList<UserVehicleItem> parseUserVehcileData(String userVehcileData) {
        Log.i("parseUserVehcileData",userVehcileData);
        ArrayList<UserVehicleItem> userVehicleList = new ArrayList<UserVehicleItem>();
        try {
            JSONObject mainObject = new JSONObject(userVehcileData);
            // A Body without getUsersVehiclesReturn is not an error: the if is skipped, nothing
            // throws, and the empty list is returned without the array pass running.
            if(mainObject.getJSONObject("Envelope").getJSONObject("Body").has("getUsersVehiclesReturn")) {
                // getJSONObject throws when userVehicle holds an array, and that exception is what
                // sends multi-vehicle responses to the catch below.
                JSONObject item = mainObject.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getUsersVehiclesReturn").getJSONObject("usersVehicles").getJSONObject("userVehicle");

                Log.i("parseUserVehcileData","item: " + item);

                UserVehicleItem uvi = new UserVehicleItem();

                uvi.setAddEventOnRefresh(false);
                uvi.setRenewOnProgress(false);

                // The formatter is local to each call, so no instance is shared between threads.
                // Text that does not begin with a day/month/four-digit-year date makes parse throw
                // ParseException, which abandons this pass.
                SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                uvi.setExpiryDate(dt.parse(item.getString("expiryDate")));
                Log.i("parseUserVehcileData","expiryDate " + uvi.getExpiryDate());
                // Plate number, category code and description, plate code and chassis number are
                // all required. A missing key throws JSONException and ends this pass.
                uvi.setPlateNumber(item.getJSONObject("plate").getString("plateNumber"));
                Log.i("parseUserVehcileData","plateNumber " + uvi.getPlateNumber());
                uvi.setPlateType(item.getJSONObject("plate").getJSONObject("category").getString("cfiCode"));
                Log.i("parseUserVehcileData","PlateType " + uvi.getPlateType());
                uvi.setCategoryDescriptionEn(item.getJSONObject("plate").getJSONObject("category").getString("categoryDescriptionEn"));
                Log.i("parseUserVehcileData","categoryDescriptionEn " + uvi.getCategoryDescriptionEn());
                uvi.setPlate_code(item.getJSONObject("plate").getJSONObject("code").getString("plateCodeDescriptionEn"));
                Log.i("parseUserVehcileData","plateCodeDescriptionEn " + uvi.getPlate_code());
                uvi.setChassisNo(item.getString("chassisNo"));

                // vehicleHasPassTest is optional. A missing key only prints a stack trace and
                // leaves the field null, and parsing continues.
                try {
                    uvi.setVehicleHasPassTest(item.getString("vehicleHasPassTest"));
                    Log.i("parseUserVehcileData","vehicleHasPassTest " + uvi.getVehicleHasPassTest());

                }catch (Exception e)
                {
                    e.printStackTrace();
                }

                // trafficFile.trafficFileNumber is required in the same way as the plate fields.
                uvi.setTNF(item.getJSONObject("trafficFile").getString("trafficFileNumber"));
                Log.i("parseUserVehcileData","TNF " + uvi.getTNF());


                // The instanceof check accepts only string values, so a JSON null or a nested
                // value leaves mortgageFlagDescEn null.
                if(item.has("mortgageFlagDescEn") && item.get("mortgageFlagDescEn") instanceof String) {
                    uvi.setMortgageFlagDescEn(item.getString("mortgageFlagDescEn"));
                }
                // The four mortgage reads share one try with an empty catch, so the first failure
                // silently skips the reads after it. For example, if mortgageCompanyNameEn fails,
                // the Arabic name and the date stay null while the reference number is kept.
                try {
                    if (item.has("mortgageReferenceNo"))
                        uvi.setMortgageReferenceNo(item.getString("mortgageReferenceNo"));
                    if (item.has("mortgageCompanyNameEn"))
                        uvi.setMortgageCompanyNameEn(item.getString("mortgageCompanyNameEn"));
                    if (item.has("mortgageCompanyNameAr"))
                        uvi.setMortgageCompanyNameAr(item.getString("mortgageCompanyNameAr"));
                    if(item.has("mortgageDate")) {
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        uvi.setMortgageDate(dateFormatter.parse(item.getString("mortgageDate")));
                    }
                }catch (Exception e)
                {
                }
                // Each nested object is built only when its key is present. getJSONObject still
                // throws if the key holds something other than an object, and that ends this pass.
                if(item.has("insurance")){

                    JSONObject insurance = item.getJSONObject("insurance");
                    uvi.insuranceData = new InsuranceData();
                    uvi.insuranceData.parseData(insurance);
                }

                if(item.has("vehicle")){
                    JSONObject vehicleJson = item.getJSONObject("vehicle");
                    uvi.My_vehicle = new Vehicle();
                    uvi.My_vehicle.parseData(vehicleJson);
                    // vehicleClass is looked up inside the vehicle object, not on the item, so a
                    // class is parsed only when a vehicle is. VehicleClass's parsing method is
                    // named parseDate.
                    if(vehicleJson.has("vehicleClass")){
                        JSONObject vehicleClass = vehicleJson.getJSONObject("vehicleClass");
                        uvi.vehicle_Class = new VehicleClass();
                        uvi.vehicle_Class.parseDate(vehicleClass);
                    }
                }

                if(item.has("vehicleTest")){
                    JSONObject vehicleTest = item.getJSONObject("vehicleTest");
                    uvi.vehicleTest = new VehicleTest();
                    uvi.vehicleTest.parseData(vehicleTest);
                }

                // The item is added only as the last step, so an item that throws partway is never
                // in the list.
                userVehicleList.add(uvi);
            }
        } catch (Exception e) {
            // "userVehicle" was not a single object; retry reading it as an array
            if(userVehicleList.size()>0)
                userVehicleList.clear();

            // Parses the raw string again rather than reusing mainObject, which belongs to the
            // first try.
            try {

                JSONObject mainObject = new JSONObject(userVehcileData);

                if(mainObject.getJSONObject("Envelope").getJSONObject("Body").has("getUsersVehiclesReturn")) {

                    // getJSONArray throws when userVehicle is a single object, so an object that
                    // failed the first pass for a missing field fails here too and the result is
                    // empty.
                    JSONArray jsonItem = mainObject.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getUsersVehiclesReturn").getJSONObject("usersVehicles").getJSONArray("userVehicle");

                    // Entries are handled and appended in array order, so list positions match the
                    // response. Required and optional fields follow the same rules as in the
                    // object pass.
                    for (int i=0; i< jsonItem.length();i++) {

                        // getJSONObject(i) throws for an element that is not an object, which ends
                        // the whole array pass.
                        JSONObject entry = jsonItem.getJSONObject(i);
                        UserVehicleItem uvi = new UserVehicleItem();

                        uvi.setAddEventOnRefresh(false);
                        uvi.setRenewOnProgress(false);
                        // Uses Locale.US, as the first pass does, so digits are read the same way
                        // on every device.
                        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        uvi.setExpiryDate(dt.parse(entry.getString("expiryDate")));
                        uvi.setPlateNumber(entry.getJSONObject("plate").getString("plateNumber"));
                        uvi.setPlateType(entry.getJSONObject("plate").getJSONObject("category").getString("cfiCode"));
                        uvi.setCategoryDescriptionEn(entry.getJSONObject("plate").getJSONObject("category").getString("categoryDescriptionEn"));
                        uvi.setPlate_code(entry.getJSONObject("plate").getJSONObject("code").getString("plateCodeDescriptionEn"));
                        uvi.setChassisNo(entry.getString("chassisNo"));

                        try {
                            uvi.setVehicleHasPassTest(entry.getString("vehicleHasPassTest"));

                        }catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        uvi.setTNF(entry.getJSONObject("trafficFile").getString("trafficFileNumber"));

                        if(entry.has("mortgageFlagDescEn") && entry.get("mortgageFlagDescEn") instanceof String)
                            uvi.setMortgageFlagDescEn(entry.getString("mortgageFlagDescEn"));
                        // Same shared try as in the object pass: one failing mortgage read skips
                        // the reads after it, for this entry only.
                        try {
                            if(entry.has("mortgageReferenceNo"))
                                uvi.setMortgageReferenceNo(entry.getString("mortgageReferenceNo"));
                            if(entry.has("mortgageCompanyNameEn"))
                                uvi.setMortgageCompanyNameEn(entry.getString("mortgageCompanyNameEn"));
                            if(entry.has("mortgageCompanyNameAr"))
                                uvi.setMortgageCompanyNameAr(entry.getString("mortgageCompanyNameAr"));
                            if(entry.has("mortgageDate")) {
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                uvi.setMortgageDate(dateFormatter.parse(entry.getString("mortgageDate")));
                            }
                        }catch (Exception e1) {

                        }
                        if(entry.has("insurance")){

                            JSONObject insurance = entry.getJSONObject("insurance");
                            uvi.insuranceData = new InsuranceData();
                            uvi.insuranceData.parseData(insurance);
                        }

                        if(entry.has("vehicle")){
                            JSONObject vehicleJson = entry.getJSONObject("vehicle");
                            uvi.My_vehicle = new Vehicle();
                            uvi.My_vehicle.parseData(vehicleJson);

                            if(vehicleJson.has("vehicleClass")){
                                JSONObject vehicleClass = vehicleJson.getJSONObject("vehicleClass");
                                uvi.vehicle_Class = new VehicleClass();
                                uvi.vehicle_Class.parseDate(vehicleClass);
                            }
                        }

                        if(entry.has("vehicleTest")){
                            JSONObject vehicleTest = entry.getJSONObject("vehicleTest");
                            uvi.vehicleTest = new VehicleTest();
                            uvi.vehicleTest.parseData(vehicleTest);
                        }

                        userVehicleList.add(uvi);
                    }
                }

            } catch (Exception e1) {
                // Prints the array-pass exception and clears the list, so entries parsed before
                // the failure are dropped.
                e1.printStackTrace();
                userVehicleList.clear();
            }
        }

        return userVehicleList;
    }
    /**
     * Each stays null unless the response has the matching key: insurance, vehicle,
     * vehicle.vehicleClass and vehicleTest respectively.
     */
    private InsuranceData insuranceData;
    private VehicleClass vehicle_Class;
    private Vehicle My_vehicle;
    private VehicleTest vehicleTest;

    /**
     * Picks the app's external files directory when external storage is mounted and the internal
     * files directory otherwise. It builds the file path by appending "test", num and ".txt" to
     * that directory's absolute path, writes the text in the platform default charset, and logs an
     * IOException instead of throwing it.
     */
    private static void writeToFile(String data, String num) {
        try {
            String path = "";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                path = RTA.getContext().getExternalFilesDir(null).getAbsolutePath();
            } else {
                path = RTA.getContext().getFilesDir().getAbsolutePath();
            }

            String string = data;
            File file = new File(path + "test" + num + ".txt");

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(string.getBytes());
            fos.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }


    public String getVehicleHasPassTest() {
        return vehicleHasPassTest;
    }

    public void setVehicleHasPassTest(String vehicleHasPassTest) {
        this.vehicleHasPassTest = vehicleHasPassTest;
    }

    public String getMortgageFlagDescEn() {
        return mortgageFlagDescEn;
    }

    public void setMortgageFlagDescEn(String mortgageFlagDescEn) {
        this.mortgageFlagDescEn = mortgageFlagDescEn;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getPlate_code() {
        return plate_code;
    }

    public void setPlate_code(String plate_code) {
        this.plate_code = plate_code;
    }

    public String getEmi_code() {
        return emi_code;
    }

    public void setEmi_code(String emi_code) {
        this.emi_code = emi_code;
    }

    public String getTNF() {
        return TNF;
    }

    public void setTNF(String TNF) {
        this.TNF = TNF;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public InsuranceData getInsuranceData() {
        return insuranceData;
    }

    public void setInsuranceData(InsuranceData insuranceData) {
        this.insuranceData = insuranceData;
    }

    public VehicleClass getVehicle_Class() {
        return vehicle_Class;
    }

    public void setVehicle_Class(VehicleClass vehicle_Class) {
        this.vehicle_Class = vehicle_Class;
    }

    public Vehicle getMy_vehicle() {
        return My_vehicle;
    }

    public void setMy_vehicle(Vehicle my_vehicle) {
        My_vehicle = my_vehicle;
    }

    public VehicleTest getVehicleTest() {
        return vehicleTest;
    }

    public void setVehicleTest(VehicleTest vehicleTest) {
        this.vehicleTest = vehicleTest;
    }

    /**
     * The Date comes from a formatter with no time zone set, so it is midnight of the parsed day
     * in the device's default time zone.
     */
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public Date getMortgageDate() {
        return mortgageDate;
    }

    public void setMortgageDate(Date mortgageDate) {
        this.mortgageDate = mortgageDate;
    }

    public String getMortgageReferenceNo() {
        return mortgageReferenceNo;
    }

    public void setMortgageReferenceNo(String mortgageReferenceNo) {
        this.mortgageReferenceNo = mortgageReferenceNo;
    }

    public String getMortgageCompanyNameEn() {
        return mortgageCompanyNameEn;
    }

    public void setMortgageCompanyNameEn(String mortgageCompanyNameEn) {
        this.mortgageCompanyNameEn = mortgageCompanyNameEn;
    }

    public String getMortgageCompanyNameAr() {
        return mortgageCompanyNameAr;
    }

    public void setMortgageCompanyNameAr(String mortgageCompanyNameAr) {
        this.mortgageCompanyNameAr = mortgageCompanyNameAr;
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
}
