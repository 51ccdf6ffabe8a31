/*
 * Bundles an optional guest LicensingAuth and an application reference number into one Parcelable
 * value.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties.
 */
@Parcelize
data class TransferringDrivingProfileDeliveryMethodScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String
) : Parcelable
