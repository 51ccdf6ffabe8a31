package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.DrivingLicenseStatus
import com.cysaria.common.dao.vldl.driverinfo.DrivingLicenseInfoCardModel
import com.cysaria.common.utils.isDateExpired

/**
 * The short licence card shown in sheets and summaries: number, expiry, the driver's name (the
 * model's name, else the card's English name) and photo, with the status taken from the expiry
 * date.
 */
fun DriverInfoModel.toDrivingLicenseInfoCardModel(): DrivingLicenseInfoCardModel {
    val card = driverLicenseCardModel
    return DrivingLicenseInfoCardModel(
        licenseNo = card.licenseNumber,
        expiryDate = card.expiryDate,
        driverFullName = name ?: card.nameEn,
        driverPhotoBase64 = card.driverImg,
        status = card.expiryDate?.let {
            if (it.isDateExpired()) DrivingLicenseStatus.EXPIRED else DrivingLicenseStatus.ACTIVE
        },
    )
}

/**
 * Sample driver for previews, its licence expiring on expiryDate.
 */
fun getDriverInfoModelTestData(expiryDate: String) = DriverInfoModel(
    driverLicenseCardModel = DriverLicenseCardModel(
        licenseNumber = "1234567",
        nameEn = "Driver Full Name",
        issueDate = "2015-2-2",
        expiryDate = expiryDate,
        placeIssueAr = "دبي",
        placeIssueEn = "Dubai",
    ),
    email = "test.driver@mail.example",
    mobile = "000000000000",
    name = "Driver Full Name"
)
