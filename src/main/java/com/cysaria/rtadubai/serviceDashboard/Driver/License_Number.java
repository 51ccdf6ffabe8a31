/*
 * Holds a driver licence number as a mutable string with a getter, a setter, and a toString that
 * prints it inside License_Number{...}.
 */
package com.cysaria.rtadubai.serviceDashboard.Driver;

public class License_Number {

    public License_Number(String LicenseNumber) {
        this.LicenseNumber = LicenseNumber;
    }

    public String getLicenseNumber() {
        return LicenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        LicenseNumber = licenseNumber;
    }

    @Override
    public String toString() {
        return "License_Number{" +
                "LicenseNumber='" + LicenseNumber + '\'' +
                '}';
    }

    String LicenseNumber;

    }
