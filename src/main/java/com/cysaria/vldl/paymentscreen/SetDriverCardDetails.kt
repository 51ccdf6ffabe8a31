package com.cysaria.vldl.paymentscreen

import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.vldl.dao.driver.DriverLicenseCardDetailsResponse

/**
 * Builder step that replaces the card model wholesale from a driver-details response. Place of
 * issue is always set to the same fixed pair, whatever the response holds. Name, nationality and
 * birthdate may come out null when summaryInfo is absent, while licence number, dates and photo
 * are read without null checks.
 */
internal class SetDriverCardDetails(private val driverDetails: DriverLicenseCardDetailsResponse?) : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        // Without a response the current card model is left untouched
        driverDetails?.let { driver ->
            builder.driverLicenseCardModel = DriverLicenseCardModel(
                licenseNumber = driver.driverInfo.drivingLicenseInfo.licenseNo,
                fullNameArabic = driver.driverInfo.individualProfileDocument.summaryInfo?.arabicFullName,
                fullNameEnglish = driver.driverInfo.individualProfileDocument.summaryInfo?.englishFullName,
                nationalityArabic = driver.driverInfo.individualProfileDocument.summaryInfo?.nationality?.name?.ar,
                nationalityEnglish = driver.driverInfo.individualProfileDocument.summaryInfo?.nationality?.name?.en,
                dateOfBirth = driver.driverInfo.individualProfileDocument.summaryInfo?.birthdate,
                licenceIssuingDate = driver.driverInfo.drivingLicenseInfo.issueDate,
                licenceExpiringDate = driver.driverInfo.drivingLicenseInfo.expiryDate,
                placeOfIssueArabic = "دبي",
                placeOfIssueEnglish = "Dubai",
                image = driver.photo.content
            )
        }
    }
}
