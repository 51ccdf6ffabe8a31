/*
 * Holds one service entry as mutable description, category and mode strings, each in an unsuffixed
 * form and in Ar, Ru and Hi variants. The six-argument constructor fills only the unsuffixed and
 * Ar strings, so the Ru and Hi strings are set afterwards through their setters. No getter or
 * setter validates or transforms its value, so any string, including null, is stored and returned
 * as given.
 */
package com.cysaria.rtadubai.serviceDashboard.public_transport.DisabledServices;

public class Service_item {

    /**
     * Fields have package access, so classes in this package can read or write them directly and
     * bypass the accessors.
     */
    String description_en;
    String description_ar;
    String category;
    String categoryAr;
    String mode;
    String modeAr;
    /**
     * No constructor takes the Ru or Hi values, so only their setters or direct field writes give
     * them a value.
     */
    String description_ru;
    String categoryRu;
    String modeRu;
    String description_hi;
    String categoryHi;
    String modeHi;

    public String getDescription_ru() {
        return description_ru;
    }

    public void setDescription_ru(String description_ru) {
        this.description_ru = description_ru;
    }

    public String getCategoryRu() {
        return categoryRu;
    }

    public void setCategoryRu(String categoryRu) {
        this.categoryRu = categoryRu;
    }

    public String getModeRu() {
        return modeRu;
    }

    public void setModeRu(String modeRu) {
        this.modeRu = modeRu;
    }

    /**
     * Sets only the unsuffixed and Ar strings, so every Ru and Hi field stays null until its
     * setter runs.
     */
    public Service_item(String description_en, String description_ar, String category, String categoryAr, String mode, String modeAr) {
        this.description_en = description_en;
        this.description_ar = description_ar;
        this.category = category;
        this.categoryAr = categoryAr;
        this.mode = mode;
        this.modeAr = modeAr;
    }

    /**
     * Leaves every field null, so callers must fill in the item through the setters before reading
     * it.
     */
    public Service_item() {
    }

    public String getDescription_hi() {
        return description_hi;
    }

    public void setDescription_hi(String description_hi) {
        this.description_hi = description_hi;
    }

    public String getCategoryHi() {
        return categoryHi;
    }

    public void setCategoryHi(String categoryHi) {
        this.categoryHi = categoryHi;
    }

    public String getModeHi() {
        return modeHi;
    }

    public void setModeHi(String modeHi) {
        this.modeHi = modeHi;
    }

    /**
     * Includes only the unsuffixed and Ar fields, so Ru and Hi values never appear in the output,
     * and a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "Service_item{" +
                "description_en='" + description_en + '\'' +
                ", description_ar='" + description_ar + '\'' +
                ", category='" + category + '\'' +
                ", categoryAr='" + categoryAr + '\'' +
                ", mode='" + mode + '\'' +
                ", modeAr='" + modeAr + '\'' +
                '}';
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getDescription_ar() {
        return description_ar;
    }

    public void setDescription_ar(String description_ar) {
        this.description_ar = description_ar;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryAr() {
        return categoryAr;
    }

    public void setCategoryAr(String categoryAr) {
        this.categoryAr = categoryAr;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModeAr() {
        return modeAr;
    }

    public void setModeAr(String modeAr) {
        this.modeAr = modeAr;
    }
}
