/*
 * Holds one driver license source as a code, English and Arabic names and an integer type, all set
 * through setters with no checking.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class DriverLicenseSourceItem {

    private String licenseSourceCode;
    private String licenseSourceNameEn;
    private String licenseSourceNameAr;
    /**
     * This is a primitive int, so it reads 0 until set, while the three string fields read null.
     */
    private int licenseSourceType;


    /**
     * The code is kept as text, so leading zeros and letters stay exactly as given.
     */
    public String getLicenseSourceCode() {
        return licenseSourceCode;
    }

    public void setLicenseSourceCode(String licenseSourceCode) {
        this.licenseSourceCode = licenseSourceCode;
    }

    public int getLicenseSourceType() {
        return licenseSourceType;
    }

    public void setLicenseSourceType(int licenseSourceType) {
        this.licenseSourceType = licenseSourceType;
    }

    public String getLicenseSourceNameEn() {
        return licenseSourceNameEn;
    }

    public void setLicenseSourceNameEn(String licenseSourceNameEn) {
        this.licenseSourceNameEn = licenseSourceNameEn;
    }

    public String getLicenseSourceNameAr() {
        return licenseSourceNameAr;
    }

    public void setLicenseSourceNameAr(String licenseSourceNameAr) {
        this.licenseSourceNameAr = licenseSourceNameAr;
    }
}
