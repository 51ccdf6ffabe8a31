/*
 * Carries the profile-to-VIP screen's arguments as a Parcelable, so they can be put into a Bundle.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.common.dao.vldl.LicensingAuth

@Parcelize
data class ModifyProfileToVipScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val isFromApprovedState: Boolean = false
) : Parcelable
