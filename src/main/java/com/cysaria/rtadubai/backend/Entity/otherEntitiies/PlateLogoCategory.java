/*
 * Holds one plate logo option: its fee, Arabic and English descriptions and plate size, all as
 * strings with plain accessors.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class PlateLogoCategory {
    /**
     * The fields are package-private, so classes in this package can also set them directly
     * without the setters. The fee is a string and must be parsed before any arithmetic.
     */
    String plateLogoFee;
    String descriptionAr;
    String descriptionEn;
    String plateSize;

    @Override
    public String toString() {
        // Prints all four fields, and any null field shows as the word null.
        return "PlateLogoCategory{" +
                "plateLogoFee='" + plateLogoFee + '\'' +
                ", descriptionAr='" + descriptionAr + '\'' +
                ", descriptionEn='" + descriptionEn + '\'' +
                ", plateSize='" + plateSize + '\'' +
                '}';
    }

    public String getPlateSize() {
        return plateSize;
    }

    public void setPlateSize(String plateSize) {
        this.plateSize = plateSize;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getPlateLogoFee() {
        return plateLogoFee;
    }

    public void setPlateLogoFee(String plateLogoFee) {
        this.plateLogoFee = plateLogoFee;
    }
}
