/*
 * Carries the courier delivery screen's arguments; @Parcelize makes it Parcelable for passing
 * between screens.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

/**
 * Only guestLicensingAuth may be null.
 */
@Parcelize
data class TransferringDrivingProfileCourierDeliveryMethodScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val transactionId: String,
) : Parcelable
