/*
 * Bundles the payment summary screen's data into one Parcelable value; Parcelize generates the
 * parceling code, so every field's type must be one it can write.
 */
package com.cysaria.vldl.navigation.international

import android.os.Parcelable
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class InternationalDrivingLicensePaymentSummaryExtra(
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceNumber: String,
    val verify: Boolean,
    val centerCode: String,
    val addressDetails: SelectedAddress,
    val expectedDelivery: String,
    val email: String
) : Parcelable
