/*
 * Bundles an optional guest licensing auth, an application reference number and a foreign license
 * summary into one Parcelable value.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class ExistingForeignDrivingLicenseStepScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val foreignLicenseModel: ForeignDrivingLicenseInfoSummaryModel,
) : Parcelable
