/*
 * Bundles an optional guest LicensingAuth with the application reference number as one Parcelable
 * screen argument.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class DriverLicenseEligibilityStepScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String
) : Parcelable
