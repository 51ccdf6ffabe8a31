/*
 * Turns a JSON-converted SOAP response listing a user's vehicles into a list of UserVehicleItem
 * records, one per userVehicle entry under Envelope.Body.getUsersVehiclesReturn.usersVehicles.
 * parseUserVehcileData first reads userVehicle as one object. If that throws, it parses the
 * response again and reads userVehicle as an array, building each record the same way. Each record
 * copies the plate, chassis, traffic file and mortgage values itself and passes the nested
 * insurance, vehicle, vehicle class and test objects to those classes' own parse methods. Parse
 * failures give an empty or shorter list instead of a thrown exception.
 */
package com.cysaria.rtadubai.sharedModels.vehicle;

import android.os.Environment;
import android.util.Log;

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
     * Both Date fields are parsed from dd/MM/yyyy text; every String field keeps the response text
     * as read.
     */
    private Date expiryDate;
    private String plateNumber;
    private Date mortgageDate;
    /**
     * Set only when the response value is a JSON string, so other value kinds leave it null.
     */
    private String mortgageFlagDescEn;
    private String plateType;
    private String mortgageReferenceNo;
    private String mortgageCompanyNameEn;
    private String mortgageCompanyNameAr;
    /**
     * Holds plate.code.plateCodeDescriptionEn, the English description text under the plate's code
     * object.
     */
    private String plate_code;
    private String emi_code;
    /**
     * Filled from trafficFile.trafficFileNumber.
     */
    private String TNF;
    private String chassisNo;
    /**
     * The four nested objects stay null unless the matching key is present in the vehicle entry.
     */
    private InsuranceData insuranceData;
    /**
     * Read from vehicleClass inside the vehicle object, not from the entry itself, so it is null
     * whenever vehicle is absent.
     */
    private VehicleClass vehicle_Class;
    private Vehicle My_vehicle;
    private VehicleTest vehicleTest;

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

    /**
     * Returns the parsed records in response order. A response without getUsersVehiclesReturn
     * gives an empty list, and a malformed envelope gives an empty list after a logged stack
     * trace. Only Exception is caught, so no checked or runtime exception reaches the caller.
     */
    public static ArrayList<UserVehicleItem> parseUserVehcileData (String response)
    {
        ArrayList<UserVehicleItem> items = new ArrayList<>();
        try
        {

            JSONObject obj = new JSONObject(response);
            // When the Body lacks getUsersVehiclesReturn, nothing throws and the empty list is
            // returned without trying the array pass.
            if (obj.getJSONObject("Envelope").getJSONObject("Body").has("getUsersVehiclesReturn")) {
                // If userVehicle is a JSON array, getJSONObject throws here, which sends control
                // to the catch block that handles the array form.
                JSONObject item = obj.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getUsersVehiclesReturn").getJSONObject("usersVehicles").getJSONObject("userVehicle");
                UserVehicleItem uvi = new UserVehicleItem();
                SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                // The expiry date, plate number, plate code, chassis number and traffic file
                // number are required. A missing key or unparsable date throws and abandons this
                // pass. For example, "05/11/2023" parses to 5 November 2023 at midnight in the
                // device time zone.
                uvi.setExpiryDate(dt.parse(item.getString("expiryDate")));
                uvi.setPlateNumber(item.getJSONObject("plate").getString("plateNumber"));
                uvi.setPlate_code(item.getJSONObject("plate").getJSONObject("code").getString("plateCodeDescriptionEn"));
                uvi.setChassisNo(item.getString("chassisNo"));
                uvi.setTNF(item.getJSONObject("trafficFile").getString("trafficFileNumber"));
                if (item.has("mortgageFlagDescEn") && (item.get("mortgageFlagDescEn") instanceof  String)) {
                    uvi.setMortgageFlagDescEn(item.getString("mortgageFlagDescEn"));
                }
                // The mortgage reads run in order in their own try block. A failure keeps the
                // values already set and skips the rest. For example, a malformed mortgageDate
                // still leaves the reference number and both company names on the record.
                try {

                    if (item.has("mortgageReferenceNo")) {
                        uvi.setMortgageReferenceNo(item.getString("mortgageReferenceNo"));
                    }
                    if (item.has("mortgageCompanyNameEn")) {
                        uvi.setMortgageCompanyNameEn(item.getString("mortgageCompanyNameEn"));
                    }

                    if (item.has("mortgageCompanyNameAr")) {
                        uvi.setMortgageCompanyNameAr(item.getString("mortgageCompanyNameAr"));
                    }

                    if (item.has("mortgageDate")) {
                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        uvi.setMortgageDate(dateFormatter.parse(item.getString("mortgageDate")));
                    }

                }catch (Exception e){

                }

                if (item.has("insurance"))
                {
                    JSONObject insurance = item.getJSONObject("insurance");
                    uvi.insuranceData= new InsuranceData();
                    uvi.insuranceData.parseData(insurance);
                }
                if (item.has("vehicle"))
                {
                    JSONObject Vehicle = item.getJSONObject("vehicle");
                    uvi.My_vehicle = new Vehicle();
                    uvi.My_vehicle.parseData(Vehicle);

                    // The vehicle class is only looked for when a vehicle object exists.
                    if (Vehicle.has("vehicleClass"))
                    {
                        JSONObject vehicleClass = Vehicle.getJSONObject("vehicleClass");
                        uvi.vehicle_Class = new VehicleClass();
                        uvi.vehicle_Class.parseDate(vehicleClass);
                    }
                }
                if (item.has("vehicleTest"))
                {
                    JSONObject vehicleTest = item.getJSONObject("vehicleTest");
                    uvi.vehicleTest = new VehicleTest();
                    uvi.vehicleTest.parseData(vehicleTest);
                }

                // The record is added only after every required read above has succeeded.
                items.add(uvi);

            }

        }catch (Exception e) {
            // "userVehicle" is an array when the user has several vehicles
            if (items.size()>0)
            {
                // Empties the list so that the array pass starts from nothing.
                items.clear();
            }
            try {
                // The whole response is parsed again, because the first pass gave no usable JSON
                // object outside its try block.
                JSONObject obj = new JSONObject(response);
                if (obj.getJSONObject("Envelope").getJSONObject("Body").has("getUsersVehiclesReturn")) {
                    // If userVehicle is really a single object, this pass was reached because of
                    // some other failure, such as a bad expiryDate. getJSONArray then throws here,
                    // and the method returns an empty list.
                    JSONArray jsonItem = obj.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getUsersVehiclesReturn").getJSONObject("usersVehicles").getJSONArray("userVehicle");
                    // An exception in any element ends the loop, but the records already added are
                    // kept. For example, with three vehicles and a bad expiryDate in the second,
                    // the list returned holds only the first.
                    for (int i = 0; i < jsonItem.length(); i++) {
                        JSONObject ob = jsonItem.getJSONObject(i);
                        UserVehicleItem uvi = new UserVehicleItem();
                        // Like the other formatters, this one uses Locale.US so parsing does not
                        // depend on the device locale.
                        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                        uvi.setExpiryDate(dt.parse(ob.getString("expiryDate")));
                        uvi.setPlateNumber(ob.getJSONObject("plate").getString("plateNumber"));
                        uvi.setPlate_code(ob.getJSONObject("plate").getJSONObject("code").getString("plateCodeDescriptionEn"));
                        uvi.setChassisNo(ob.getString("chassisNo"));
                        uvi.setTNF(ob.getJSONObject("trafficFile").getString("trafficFileNumber"));
                        if (ob.has("mortgageFlagDescEn") && (ob.get("mortgageFlagDescEn") instanceof String)) {
                            uvi.setMortgageFlagDescEn(ob.getString("mortgageFlagDescEn"));
                        }

                        try {
                            if (ob.has("mortgageReferenceNo")) {
                                uvi.setMortgageReferenceNo(ob.getString("mortgageReferenceNo"));
                            }
                            if (ob.has("mortgageCompanyNameEn")) {
                                uvi.setMortgageCompanyNameEn(ob.getString("mortgageCompanyNameEn"));
                            }

                            if (ob.has("mortgageCompanyNameAr")) {
                                uvi.setMortgageCompanyNameAr(ob.getString("mortgageCompanyNameAr"));
                            }

                            if (ob.has("mortgageDate")) {
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                uvi.setMortgageDate(dateFormatter.parse(ob.getString("mortgageDate")));
                            }

                        } catch (Exception ex) {

                        }
                        if (ob.has("insurance")) {
                            JSONObject insurance = ob.getJSONObject("insurance");
                            uvi.insuranceData = new InsuranceData();
                            uvi.insuranceData.parseData(insurance);
                        }
                        if (ob.has("vehicle")) {
                            JSONObject Vehicle = ob.getJSONObject("vehicle");
                            uvi.My_vehicle = new Vehicle();
                            uvi.My_vehicle.parseData(Vehicle);

                            if (Vehicle.has("vehicleClass")) {
                                JSONObject vehicleClass = Vehicle.getJSONObject("vehicleClass");
                                uvi.vehicle_Class = new VehicleClass();
                                uvi.vehicle_Class.parseDate(vehicleClass);
                            }
                        }

                        if (ob.has("vehicleTest")) {
                            JSONObject vehicleTest = ob.getJSONObject("vehicleTest");
                            uvi.vehicleTest = new VehicleTest();
                            uvi.vehicleTest.parseData(vehicleTest);
                        }
                        items.add(uvi);
                    }
                }
            }catch (Exception ex){
                // This prints the array-pass exception that reached this handler.
                ex.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Writes the bytes of data, in the platform default charset, to a file whose path is built
     * from baseFolder, "test", num and ".txt". An IOException is logged under the tag "Exception"
     * and not rethrown.
     */
    private static void writeToFile(String data,String num) {

        String baseFolder = null;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            }
            String text = data;

            File file = new File(baseFolder + "test"+num+".txt" );
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(text.getBytes());
            fos.close();
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }


}
