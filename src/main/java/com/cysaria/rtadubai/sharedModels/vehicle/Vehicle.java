/*
 * Holds a vehicle's model names in Arabic and English and its English color description, filled by
 * parseData from the vehicle object of a user-vehicle entry. The constructor starts every field as
 * an empty string, so values that are never read stay empty rather than null.
 */
package com.cysaria.rtadubai.sharedModels.vehicle;

import org.json.JSONObject;

public class Vehicle {

    String modelNameAr;
    String modelNameEn;
    String colorDescEn;

    @Override
    public String toString() {
        return "Vehicle{" +
                "colorDescEn='" + colorDescEn + '\'' +
                ", modelNameEn='" + modelNameEn + '\'' +
                ", modelNameAr='" + modelNameAr + '\'' +
                '}';
    }

    public String getModelNameAr() {
        return modelNameAr;
    }

    public void setModelNameAr(String modelNameAr) {
        this.modelNameAr = modelNameAr;
    }

    public String getModelNameEn() {
        return modelNameEn;
    }

    public void setModelNameEn(String modelNameEn) {
        this.modelNameEn = modelNameEn;
    }

    public String getColorDescEn() {
        return colorDescEn;
    }

    public void setColorDescEn(String colorDescEn) {
        this.colorDescEn = colorDescEn;
    }

    public Vehicle()
    {
        modelNameAr = "";
        modelNameEn = "";
        colorDescEn = "";
    }

    /**
     * Reads the three keys in order. A missing key throws and is swallowed, so that key and every
     * key after it keep their previous values. For example, if modelNameEn is missing, modelNameAr
     * is set but modelNameEn and colorDescEn stay empty.
     */
    public void parseData(JSONObject vehicle)
    {
        try
        {
            modelNameAr = vehicle.getString("modelNameAr");
            modelNameEn = vehicle.getString("modelNameEn");
            colorDescEn = vehicle.getString("colorDescEn");
        }
        catch (Exception e)
        {

        }
    }
}
