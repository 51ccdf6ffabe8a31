/*
 * A Parcelable bundle for the first screen: guest licensing auth and current emirate may be null,
 * while the active journey response is always required.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferringDrivingProfileFirstScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val activeJourney: TransferringDrivingProfileActiveJourneyResponse,
    val currentEmirate: String?,
) : Parcelable
