/*
 * Copies drivingLicenseInfo, filling in the profile's full name and the photo; returns null if
 * drivingLicenseInfo is absent.
 */
package com.cysaria.common.dao.vldl.driverinfo

fun DriverCustomerInfoResponse.generateFullDriverLicenseInfo() = this.drivingLicenseInfo?.copy(
    driverFullName = this.individualProfileDocument?.summaryInfo?.fullName,
    driverPhoto = this.photo
)
