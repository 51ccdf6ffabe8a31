/*
 * Carries the inputs of the modify-permit-category payment summary screen as a Parcelable, so they
 * can travel in an Android Bundle between screens.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary

import android.os.Parcelable

import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifyPermitCategoryPaymentSummaryScreenExtra(
    val permitCategoryValue : String,
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val drivingSchoolName : String,
    val invoiceSummaryResponse: DrivingLicenseInvoiceSummaryResponse?=null,
    val journeyType : DriverLicenseJourneyType= DriverLicenseJourneyType.OPEN_LEARNING_FILE
) : Parcelable
