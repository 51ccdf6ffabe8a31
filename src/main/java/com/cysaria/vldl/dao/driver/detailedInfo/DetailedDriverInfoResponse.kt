/*
 * Parcelable Moshi model of a detailed driver response that converts itself into a
 * DriverInfoModel. toDriverInfoModel takes email, mobile and localized name from the profile's
 * customer info. A private extension builds the license card from the given DrivingLicenseInfo's
 * number and dates, plus names, nationality and birthdate from that same customer info. Callers
 * may override the license info and place of issue.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.content.Context
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.utils.getArabicLocalizedString
import com.cysaria.common.utils.getEnglishLocalizedString
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DetailedDriverInfoResponse(
    @Json(name = "individualProfileDocument") internal val individualProfileDocument: IndividualProfileDocument?,
    @Json(name = "drivingLicenseInfo") private val _drivingLicenseInfo: DrivingLicenseInfo?,
    @Json(name = "licenseCustomerPhoto") private val driverPhotoBase64: String? = null
) : Parcelable {
    /**
     * Has no backing field, so it is re-read on each access and is not part of the parcel.
     */
    private val customerInfo: LicenseCustomerInfo?
        get() = individualProfileDocument?.customerInfo

    /**
     * By default the place of issue pairs the Arabic and English renderings of one string
     * resource; passing null leaves both place fields null.
     */
    fun toDriverInfoModel(
        context: Context,
        drivingLicenseInfo: DrivingLicenseInfo? = _drivingLicenseInfo,
        licensePlaceOfIssue: Name? = Name(
            context.getArabicLocalizedString(R.string.delivery_method_emirate_default_value),
            context.getEnglishLocalizedString(R.string.delivery_method_emirate_default_value)
        ),
    ): DriverInfoModel = DriverInfoModel(
        driverLicenseCardModel = drivingLicenseInfo.toDriverLicenseCardModel(licensePlaceOfIssue),
        email = customerInfo?.email,
        mobile = customerInfo?.mobile,
        name = customerInfo?.localizedFullName
    )

    /**
     * The receiver may be null: license number and dates then become null, while customer fields
     * and the photo still fill in.
     */
    private fun DrivingLicenseInfo?.toDriverLicenseCardModel(
        licensePlaceOfIssue: Name?
    ): DriverLicenseCardModel {
        return DriverLicenseCardModel(
            licenseNumber = this?.licenseNo,
            nameAr = customerInfo?.arabicFullName,
            nameEn = customerInfo?.englishFullName,
            nationalityAr = customerInfo?.nationality?.name?.ar,
            nationalityEn = customerInfo?.nationality?.name?.en,
            dateBirth = customerInfo?.birthdate,
            placeIssueAr = licensePlaceOfIssue?.ar,
            placeIssueEn = licensePlaceOfIssue?.en,
            issueDate = this?.issueDate,
            expiryDate = this?.expiryDate,
            driverImg = driverPhotoBase64,
        )
    }
}
