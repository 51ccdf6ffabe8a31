/*
 * Holds a vehicle's model names, colour and dueForTest string, and fills them from a JSON object
 * in parseData. The constructor sets empty strings and dueForTest "1", so a new object has no null
 * fields.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import org.json.JSONObject;

public class Vehicle {
    String colorDescEn,modelNameEn,modelNameAr,dueForTest;

    public Vehicle() {
        colorDescEn = "";
        modelNameEn = "";
        modelNameAr = "";
        dueForTest = "1";
    }
    public String getDueForTest() {
        return dueForTest;
    }

    public void setDueForTest(String dueForTest) {
        this.dueForTest = dueForTest;

    }

    /**
     * Leaves out dueForTest.
     */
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
    /**
     * Reads the four keys in order and stops silently at the first failure. With colorDescEn
     * missing, both model names are taken, while colorDescEn and dueForTest keep their earlier
     * values.
     */
    public void parseData(JSONObject vehicle) {
        try {
            modelNameAr = vehicle.getString("modelNameAr");
            modelNameEn = vehicle.getString("modelNameEn");
            colorDescEn = vehicle.getString("colorDescEn");
            dueForTest = vehicle.getString("dueForTest");
        }catch (Exception e)
        {

        }
    }
}
