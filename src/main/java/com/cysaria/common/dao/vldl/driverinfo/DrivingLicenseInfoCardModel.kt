/*
 * Holds nullable driving licence card fields, including a Base64 photo string and a status value.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.vldl.DrivingLicenseStatus

data class DrivingLicenseInfoCardModel (
    val licenseNo: String?,
    val expiryDate: String?,
    val driverFullName: String?,
    val driverPhotoBase64: String?,
    val status: DrivingLicenseStatus?,
)
