/*
 * Carries the arguments a training contract step screen is opened with, as a parcelable data
 * class.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

/**
 * Only appReferenceNo and guestLicensingAuth lack defaults, so callers must pass both;
 * guestLicensingAuth may be null.
 */
@Parcelize
data class TrainingContractStepScreenExtra(
    val screenTitle: String? = null,
    val appReferenceNo: String,
    val guestLicensingAuth: LicensingAuth?,
    val isModifyPermitScenario: Boolean = false
) : Parcelable
