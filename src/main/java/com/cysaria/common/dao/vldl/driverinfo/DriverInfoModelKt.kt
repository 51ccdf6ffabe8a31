/*
 * Converts a driver model to the short details form and builds fixed sample data.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.vldl.driverLicenseCardModelTestData

fun DriverInfoModel.toShortDriverInfoDetails() = ShortDriverInfoDetails(
    name = this.name,
    email = this.email,
    mobileNumber = this.mobile
)

/**
 * Each call builds a new instance that reuses the shared card test data.
 */
fun getDriverInfoModelTestData() = DriverInfoModel(
    driverLicenseCardModel = driverLicenseCardModelTestData,
    email = "test.driver@mail.example",
    mobile = "000000000000",
    name = "Driver Full Name"
)
