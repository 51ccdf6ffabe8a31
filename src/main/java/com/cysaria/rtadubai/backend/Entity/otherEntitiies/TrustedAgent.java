/*
 * Holds a name in two forms, a phone number and a website as strings, all set by the four-argument
 * constructor and replaceable afterwards through setters.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class TrustedAgent {
    /**
     * Fields start with a capital letter, while constructor and setter parameters are lower case,
     * so the plain assignments need no this prefix.
     */
    private String EnglishName;
    private String ArabicName;
    private String PhoneNumber;
    private String Website;

    /**
     * The only constructor, so Java adds no no-argument one; each instance starts from these four
     * arguments, stored unchecked, even when null.
     */
    public TrustedAgent(String englishName, String arabicName, String phoneNumber, String website) {
        EnglishName = englishName;
        ArabicName = arabicName;
        PhoneNumber = phoneNumber;
        Website = website;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String englishName) {
        EnglishName = englishName;
    }

    public String getArabicName() {
        return ArabicName;
    }

    public void setArabicName(String arabicName) {
        ArabicName = arabicName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }
}
