/*
 * Bundles a nullable licensing authority with a required application reference number into one
 * Parcelable value that can be put in a Bundle.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifyLearningPermitPendingApplicationStatusScreenExtra (
    val licensingAuth: LicensingAuth?,
    val appReferenceNo: String,
) : Parcelable
