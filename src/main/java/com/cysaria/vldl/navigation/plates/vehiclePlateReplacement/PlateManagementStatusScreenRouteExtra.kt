/*
 * Parcelable payload for the status screen: the plate journey type plus a status message that
 * defaults to null.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

@Parcelize
data class PlateManagementStatusScreenRouteExtra(
    val journeyType: PlateManagementJourneyType,
    val statusMessage: String? = null
) : Parcelable
