/*
 * Parcelable bundle passed to the review summary step. It carries the application reference,
 * customer, chosen category and institute details, plus an optional guest auth and foreign licence
 * summary.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.vldl.dao.driverLicenseNew.ShortDriverCustomerInfoModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every property type must itself be parcelable for
 * the build to succeed.
 */
@Parcelize
data class NewDriverLicenseReviewSummaryStepScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val shortCustomerInfo: ShortDriverCustomerInfoModel,
    val foreignLicenseModel: ForeignDrivingLicenseInfoSummaryModel?,
    val selectedRtaLicenseCategory: RtaDriverLicenseCategoryResponse,
    val drivingInstituteInfoSummaryModel: DrivingInstituteInfoSummaryModel
) : Parcelable
