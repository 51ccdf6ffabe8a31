/*
 * A mutable holder with one getter and one setter per field and no other logic. Every value, the
 * fee included, stays the text it was set to until a caller parses it.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A nol card design: its type, layout and category ids, English and Arabic name, fee, image (Base64) and whether the user picked it. */
public class special_Design_item {
    private String typeId;
    private String layoutId;
    /**
     * Reached only through getCategoriyId and setCategoriyId, with the spelling as written.
     */
    private String categoriyId;
    private String englishName;
    private String arabicName;
    /**
     * Kept as a String, so no number format is checked here, and any arithmetic on the fee has to
     * parse it first.
     */
    private String designFee;
    private String imageSource;
    /**
     * A new object starts with false until setChecked changes it. Nothing in this class keeps only
     * one item checked among several.
     */
    private boolean checked;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getCategoriyId() {
        return categoriyId;
    }

    public void setCategoriyId(String categoriyId) {
        this.categoriyId = categoriyId;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getArabicName() {
        return arabicName;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public String getDesignFee() {
        return designFee;
    }

    public void setDesignFee(String designFee) {
        this.designFee = designFee;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
