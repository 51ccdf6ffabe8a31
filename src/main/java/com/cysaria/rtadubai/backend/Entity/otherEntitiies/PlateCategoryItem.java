/*
 * Holds one plate category entry as plain strings: code, description, descriptionA, EmiCode and
 * CFIPlateCategory. Each has its own getter and setter with no checks.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class PlateCategoryItem {
    private String code;
    private String description;
    private String descriptionA;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmiCode() {
        return EmiCode;
    }

    public void setEmiCode(String emiCode) {
        EmiCode = emiCode;
    }

    public String getCFIPlateCategory() {
        return CFIPlateCategory;
    }

    public void setCFIPlateCategory(String CFIPlateCategory) {
        this.CFIPlateCategory = CFIPlateCategory;
    }

    /**
     * These fields are declared after the accessors that use them, which has no effect. Both stay
     * null until their setters run.
     */
    private String EmiCode;
    private String CFIPlateCategory;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getDescriptionA() {
        return descriptionA;
    }

    public void setDescriptionA(String descriptionA) {
        this.descriptionA = descriptionA;
    }
}
