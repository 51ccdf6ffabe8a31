/*
 * Holds one record made of an int id and four strings, filled through the constructor or the
 * setters and read back through the matching getters.
 */
package com.cysaria.rtadubai.otherProjectScreens.thisAppDetails.screensAndUtils;

public class ThisAppDetailsEntity {

    int id;
    /**
     * These four names begin with a capital letter, so each setter can assign them without "this."
     * because its parameter differs only in case.
     */
    String ArabicData,EnglishDate,HeaderTitle, HeaderTitleAr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArabicData() {
        return ArabicData;
    }

    public void setArabicData(String arabicData) {
        ArabicData = arabicData;
    }

    public String getEnglishDate() {
        return EnglishDate;
    }

    public void setEnglishDate(String englishDate) {
        EnglishDate = englishDate;
    }

    public String getHeaderTitle() {
        return HeaderTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        HeaderTitle = headerTitle;
    }

    public String getHeaderTitleAr() {
        return HeaderTitleAr;
    }

    public void setHeaderTitleAr(String headerTitleAr) {
        HeaderTitleAr = headerTitleAr;
    }

    /**
     * Each argument goes straight into its field in the order listed, with no checks, so a null
     * argument comes back as null from its getter.
     */
    public ThisAppDetailsEntity(int id, String arabicData, String englishDate, String headerTitle, String headerTitleAr) {
        this.id = id;
        ArabicData = arabicData;
        EnglishDate = englishDate;
        HeaderTitle = headerTitle;
        HeaderTitleAr = headerTitleAr;
    }
}
