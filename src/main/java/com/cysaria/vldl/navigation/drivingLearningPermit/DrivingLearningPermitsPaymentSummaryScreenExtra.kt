/*
 * Parcelable pairing of a summary response with an optional guest licensing auth, so both travel
 * together as one parcel.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import android.os.Parcelable
import com.cysaria.common.dao.vldl.DrivingLearningPermitsSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingLearningPermitsPaymentSummaryScreenExtra(
    val data: DrivingLearningPermitsSummaryResponse,
    val guestLicensingAuth: LicensingAuth?,
) : Parcelable
