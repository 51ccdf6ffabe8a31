/*
 * Maps a driver licence card details response into the builder's DriverLicenseCardModel. Licence
 * number, dates and photo come from the response's licence info and photo, while names,
 * nationality and birthdate come from the optional summary info, and the place of issue is fixed.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.vldl.dao.driver.DriverLicenseCardDetailsResponse

internal class SetDriverCardDetails(private val driverDetails: DriverLicenseCardDetailsResponse?) : (PaymentState.Builder) -> Unit {
    override fun invoke(builder: PaymentState.Builder) {
        // Without a response the current card model is left untouched
        driverDetails?.let { driver ->
            builder.driverLicenseCardModel = DriverLicenseCardModel(
                licenseNumber = driver.driverInfo.drivingLicenseInfo.licenseNo,
                nameAr = driver.driverInfo.individualProfileDocument.summaryInfo?.arabicFullName,
                nameEn = driver.driverInfo.individualProfileDocument.summaryInfo?.englishFullName,
                nationalityAr = driver.driverInfo.individualProfileDocument.summaryInfo?.nationality?.name?.ar,
                nationalityEn = driver.driverInfo.individualProfileDocument.summaryInfo?.nationality?.name?.en,
                dateBirth = driver.driverInfo.individualProfileDocument.summaryInfo?.birthdate,
                issueDate = driver.driverInfo.drivingLicenseInfo.issueDate,
                expiryDate = driver.driverInfo.drivingLicenseInfo.expiryDate,
                placeIssueAr = "دبي",
                placeIssueEn = "Dubai",
                driverImg = driver.photo.content
            )
        }
    }
}
