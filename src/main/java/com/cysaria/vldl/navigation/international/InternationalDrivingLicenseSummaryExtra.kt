/*
 * Carries the summary screen's data across navigation; Parcelize generates the Parcelable code, so
 * every field, including the nullable auth, must be a parcelable type.
 */
package com.cysaria.vldl.navigation.international

import android.os.Parcelable

import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth

import kotlinx.parcelize.Parcelize

@Parcelize
data class InternationalDrivingLicenseSummaryExtra(
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceNumber: String,
    val verify: Boolean,
    val centerCode: String,
    val addressDetails: SelectedAddress,
    val expectedDelivery: String
) : Parcelable
