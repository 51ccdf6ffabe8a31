/*
 * Parcelable payload for the delivery center selection route: the optional guest licensing auth,
 * the transaction id and the application reference number.
 */
package com.cysaria.vldl.navigation.international

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class InternationalDrivingLicenseDeliveryCenterSelectionExtra(
    val guestLicensingAuth: LicensingAuth?,
    val transactionId: String,
    val applicationReferenceNumber: String
) : Parcelable
