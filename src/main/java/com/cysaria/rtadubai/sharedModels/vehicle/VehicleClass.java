/*
 * Holds a vehicle class's English and Arabic descriptions and its code, all as strings, filled by
 * parseDate from the vehicleClass object nested in a vehicle entry. Fields start as empty strings
 * and are overwritten only by keys that parseDate reads before any failure.
 */
package com.cysaria.rtadubai.sharedModels.vehicle;

import org.json.JSONObject;

public class VehicleClass {

    String vehicleClassDescriptionEn;
    String vehicleClassDescriptionAr;
    String vehicleClassCode;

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
     * Empty defaults make a fresh instance's toString show '' for each field, never null.
     */
    public VehicleClass()
    {
        vehicleClassDescriptionEn = "";
        vehicleClassDescriptionAr = "";
        vehicleClassCode = "";
    }

    /**
     * Reads the keys in declaration order and stops at the first missing one. The exception is
     * swallowed, so the caller cannot tell a partial read from a full one. For example, without
     * vehicleClassDescriptionAr, the English description is set and the Arabic description and
     * code remain empty.
     */
    public void parseDate(JSONObject vehicleClass)
    {
        try
        {
            vehicleClassDescriptionEn = vehicleClass.getString("vehicleClassDescriptionEn");
            vehicleClassDescriptionAr = vehicleClass.getString("vehicleClassDescriptionAr");
            vehicleClassCode = vehicleClass.getString("vehicleClassCode");
        }
        catch (Exception e)
        {

        }
    }


}
