/*
 * Combines a driver response with separate license details, and builds DriverInfoModel from the
 * license number, dates and place of issue in licenseDetails.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailedDriverLicenseInfoResponse(
    @Json(name = "driverInfo") private val driverInfo: DetailedDriverInfoResponse,
    @Json(name = "licenseDetails") private val licenseDetails: LicenseDetailsResponse? = null
) {
    private val licenseInfo get() = licenseDetails?.licenseInfo
    /**
     * Without licenseDetails this still passes a non-null DrivingLicenseInfo with null fields, and
     * the null place of issue replaces the default emirate.
     */
    fun toDriverInfoModel(context: Context) = driverInfo.toDriverInfoModel(
        context = context,
        drivingLicenseInfo = DrivingLicenseInfo(
            licenseNo = licenseInfo?.licenseNo,
            issueDate = licenseInfo?.issueDate,
            expiryDate = licenseInfo?.expiryDate
        ),
        licensePlaceOfIssue = licenseInfo?.licensePlaceOfIssue
    )
}
