/*
 * Parcelize-generated Parcelable bundling the launch arguments for the permit category change flow
 * so they can travel in Android bundles; only the guest licensing auth may be null.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth

import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifyLearningPermitChangeCategoryScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val drivingSchoolName: String,
    val toCategory: String,
    val fromCategory: String,
    val isFromApprovedState: Boolean
) : Parcelable
