/*
 * Carries one store entry as plain text: category, description and title, each in Arabic and
 * English, plus expiry, QR code, status and type. Each field has a getter and a setter that store
 * and return the value unchanged. Nothing is parsed, so Expiry stays a string in whatever format
 * it was given.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class MStoreItem {
    /**
     * No constructor is declared, so every field starts null until its setter runs.
     */
    private String Category_ar;
    private String Category_en;
    private String Description_ar;
    private String Description_en;
    private String Expiry;
    private String QRCode;
    private String Status;
    private String Title_ar;
    private String Title_en;
    private String Type;

    public String getCategory_ar() {
        return Category_ar;
    }

    public void setCategory_ar(String category_ar) {
        Category_ar = category_ar;
    }

    public String getCategory_en() {
        return Category_en;
    }

    public void setCategory_en(String category_en) {
        Category_en = category_en;
    }

    public String getDescription_ar() {
        return Description_ar;
    }

    public void setDescription_ar(String description_ar) {
        Description_ar = description_ar;
    }

    public String getDescription_en() {
        return Description_en;
    }

    public void setDescription_en(String description_en) {
        Description_en = description_en;
    }

    public String getExpiry() {
        return Expiry;
    }

    public void setExpiry(String expiry) {
        Expiry = expiry;
    }

    public String getQRCode() {
        return QRCode;
    }

    /**
     * Here the parameter has the same name as the field, so this. is needed; the other setters use
     * lower-case parameter names and assign the capitalized field directly.
     */
    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTitle_ar() {
        return Title_ar;
    }

    public void setTitle_ar(String title_ar) {
        Title_ar = title_ar;
    }

    public String getTitle_en() {
        return Title_en;
    }

    public void setTitle_en(String title_en) {
        Title_en = title_en;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
    }
