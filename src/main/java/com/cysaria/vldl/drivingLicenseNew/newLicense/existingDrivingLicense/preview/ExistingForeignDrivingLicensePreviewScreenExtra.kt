/*
 * Bundles the preview screen's arguments into one Parcelable, so they can travel between Android
 * components in a Bundle.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExistingForeignDrivingLicensePreviewScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val updatedForeignLicenseModel: ForeignDrivingLicenseInfoSummaryModel,
) : Parcelable
