/*
 * Bundles the guest licensing auth, application reference number and the from and to driving
 * institute summaries into one Parcelable, so they travel together as a single extra.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifyDrivingInstitutePreviewScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val fromDrivingInstitute: DrivingInstituteInfoSummaryModel,
    val toDrivingInstitute: DrivingInstituteInfoSummaryModel,
) : Parcelable
