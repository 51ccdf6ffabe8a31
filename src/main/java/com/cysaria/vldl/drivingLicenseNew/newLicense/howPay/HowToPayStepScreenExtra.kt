/*
 * Parcelable pair of an application reference and an optional LicensingAuth that can be passed
 * between Android components.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth

import kotlinx.parcelize.Parcelize

@Parcelize
data class HowToPayStepScreenExtra(
    val appReferenceNo: String,
    val guestLicensingAuth: LicensingAuth?
) : Parcelable
