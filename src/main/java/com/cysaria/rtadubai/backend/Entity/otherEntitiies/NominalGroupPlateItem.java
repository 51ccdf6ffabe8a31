/*
 * Holds one plate record as strings: nominal value, category, code, number and an id, each with a
 * plain getter and setter. Nothing is parsed or checked, so even the nominal value stays text. No
 * constructor is declared, so every field is null until it is set.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class NominalGroupPlateItem {

    private String nominalValue;
    private String plateCategory;
    private String plateCode;
    private String plateNo;

    public String getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    private String plateId;

    public String getPlateCategory() {
        return plateCategory;
    }

    public void setPlateCategory(String plateCategory) {
        this.plateCategory = plateCategory;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getNominalValue() {
        return nominalValue;
    }

    public void setNominalValue(String nominalValue) {
        this.nominalValue = nominalValue;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }



}
