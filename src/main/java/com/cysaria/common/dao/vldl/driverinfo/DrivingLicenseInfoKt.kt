/*
 * Builds a fixed sample licence whose status stays ACTIVE until isDateExpired reports its expiry
 * date as passed.
 */
@file:JvmName("DrivingLicenseInfoKt")

package com.cysaria.common.dao.vldl.driverinfo

fun drivingLicenseInfoTestData(): DrivingLicenseInfo {
    return DrivingLicenseInfo(
        licenseNo = "12345678",
        expiryDate = "2028-10-10",
        driverFullName = "Driver Full Name"
    )
}
