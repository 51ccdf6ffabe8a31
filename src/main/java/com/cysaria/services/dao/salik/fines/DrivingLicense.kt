/*
 * Pairs a licence number with its source, both defaulting to empty strings.
 */
package com.cysaria.services.dao.salik.fines

data class DrivingLicense(
    val driverLicenseNumber: String = "",
    val licenseSource: String = ""
)
