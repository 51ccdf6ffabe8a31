/*
 * Maps a DriverInfoModel to ShortDriverInfoDetails, keeping name, email and mobile (as
 * mobileNumber) and dropping the license card.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.dao.vldl.driverLicenseCardModelTestData

fun DriverInfoModel.toShortDriverInfoDetails() = ShortDriverInfoDetails(
    name = name,
    email = email,
    mobileNumber = mobile
)


/**
 * A custom getter, so every read builds a fresh instance.
 */
val driverInfoModelTestData: DriverInfoModel
    get() = DriverInfoModel(
        driverLicenseCardModel = driverLicenseCardModelTestData,
        email = "test.driver@mail.example",
        mobile = "971500000000",
        name = "Driver Full Name"
    )
