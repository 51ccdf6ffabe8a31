/*
 * Parcelable payload holding the optional guest licensing auth, the application reference number
 * and hideCourierOption as a String.
 */
package com.cysaria.vldl.navigation.international

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class InternationalDrivingLicenseDeliveryMethodSelectionExtra(
    val guestLicensingAuth: LicensingAuth?,
    val applicationReferenceNumber: String,
    val hideCourierOption: String
) : Parcelable
