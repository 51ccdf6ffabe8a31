/*
 * Holds a driver license number together with its license source.
 */
package com.cysaria.services.dao.salik.fines

data class LicenseDetails (
    val licenseSource: String,
    val driverLicenseNumber: String,
)
