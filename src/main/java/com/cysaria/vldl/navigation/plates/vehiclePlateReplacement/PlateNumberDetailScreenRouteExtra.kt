/*
 * Parcelable payload for the plate number detail screen, carrying only the plate management
 * journey type.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

@Parcelize
data class PlateNumberDetailScreenRouteExtra(
    val journeyType: PlateManagementJourneyType
) : Parcelable
