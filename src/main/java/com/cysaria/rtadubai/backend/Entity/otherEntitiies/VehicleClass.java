/*
 * Holds a vehicle class's English and Arabic descriptions and its code as strings. They start as
 * empty strings and are filled from a JSON object by parseDate.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import org.json.JSONObject;

public class VehicleClass {
    /*            "vehicleClass": {
                "vehicleClassDescriptionEn": "LIGHT MOTOR VEHICLES",
                        "vehicleClassDescriptionAr": "عربات خفيفة",
                        "vehicleClassCode": "B"
            },
*/
    String vehicleClassDescriptionEn,vehicleClassDescriptionAr,vehicleClassCode;


    /**
     * Empty strings rather than null let callers display or compare the fields before any parsing,
     * or when parsing fails.
     */
    public VehicleClass() {
        vehicleClassDescriptionEn = "";
        vehicleClassDescriptionAr = "";
        vehicleClassCode = "";
    }

    @Override
    public String toString() {
        return "VehicleClass{" +
                "vehicleClassDescriptionEn='" + vehicleClassDescriptionEn + '\'' +
                ", vehicleClassDescriptionAr='" + vehicleClassDescriptionAr + '\'' +
                ", vehicleClassCode='" + vehicleClassCode + '\'' +
                '}';
    }

    public String getVehicleClassDescriptionEn() {
        return vehicleClassDescriptionEn;
    }

    public void setVehicleClassDescriptionEn(String vehicleClassDescriptionEn) {
        this.vehicleClassDescriptionEn = vehicleClassDescriptionEn;
    }

    public String getVehicleClassDescriptionAr() {
        return vehicleClassDescriptionAr;
    }

    public void setVehicleClassDescriptionAr(String vehicleClassDescriptionAr) {
        this.vehicleClassDescriptionAr = vehicleClassDescriptionAr;
    }

    public String getVehicleClassCode() {
        return vehicleClassCode;
    }

    public void setVehicleClassCode(String vehicleClassCode) {
        this.vehicleClassCode = vehicleClassCode;
    }

    /**
     * Reads the English description, then the Arabic description, then the code, and stops
     * silently at the first failure. For example, with vehicleClassDescriptionAr missing, the
     * English text is taken and the other two fields keep their previous values, which are empty
     * strings on a new object.
     */
    public void parseDate(JSONObject vehicleClass) {
        try {
            vehicleClassDescriptionEn = vehicleClass.getString("vehicleClassDescriptionEn");
            vehicleClassDescriptionAr = vehicleClass.getString("vehicleClassDescriptionAr");
            vehicleClassCode = vehicleClass.getString("vehicleClassCode");
        }catch (Exception e)
        {

        }
    }
}
