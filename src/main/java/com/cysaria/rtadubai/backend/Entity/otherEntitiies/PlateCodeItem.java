/*
 * Holds one plate code entry as plain strings: its own Code, two descriptions (DescriptionA and
 * DescriptionE), the CFI, private and Plc codes, and a PlateCategoryCfiCode value. Each field has
 * one getter and one setter with no validation, so any field left unset reads back as null.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class PlateCodeItem {
    private String Code;
    private String DescriptionA;

    public String getCfiPlateCode() {
        return cfiPlateCode;
    }

    public void setCfiPlateCode(String cfiPlateCode) {
        this.cfiPlateCode = cfiPlateCode;
    }

    private String cfiPlateCode;

    public String getDescriptionE() {
        return DescriptionE;
    }

    public void setDescriptionE(String descriptionE) {
        DescriptionE = descriptionE;
    }

    private String DescriptionE;
    /**
     * Stored as a plain string like the other fields; nothing here checks that it matches any
     * PlateCategoryItem code.
     */
    private String PlateCategoryCfiCode;

    public String getPlateCategoryCfiCode() {
        return PlateCategoryCfiCode;
    }

    public void setPlateCategoryCfiCode(String plateCategoryCfiCode) {
        PlateCategoryCfiCode = plateCategoryCfiCode;
    }

    public String getPrivatePlateCode() {
        return PrivatePlateCode;
    }

    public void setPrivatePlateCode(String privatePlateCode) {
        PrivatePlateCode = privatePlateCode;
    }

    private String PrivatePlateCode;

    /**
     * PlcCode and PlcEmiCode are independent of Code and PrivatePlateCode, and setting one never
     * touches the others.
     */
    private String PlcCode;

    public String getPlcCode() {
        return PlcCode;
    }

    public void setPlcCode(String plcCode) {
        PlcCode = plcCode;
    }

    public String getPlcEmiCode() {
        return PlcEmiCode;
    }

    public void setPlcEmiCode(String plcEmiCode) {
        PlcEmiCode = plcEmiCode;
    }

    private String PlcEmiCode;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDescriptionA() {
        return DescriptionA;
    }

    public void setDescriptionA(String descriptionA) {
        DescriptionA = descriptionA;
    }
}
