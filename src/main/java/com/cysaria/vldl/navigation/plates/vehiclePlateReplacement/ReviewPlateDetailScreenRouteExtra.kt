/*
 * Wraps a single PlateManagementJourneyType in a Parcelable, so it can travel between navigation
 * destinations as one object.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewPlateDetailScreenRouteExtra(
    val journeyType: PlateManagementJourneyType
) : Parcelable
