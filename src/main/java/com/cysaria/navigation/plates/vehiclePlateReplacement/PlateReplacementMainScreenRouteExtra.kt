/*
 * Parcelable arguments for the plate replacement main screen; @Parcelize generates the parceling
 * code, and journeyType defaults to REPLACE_OR_LOST_PLATE when it is not given.
 */
package com.cysaria.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlateReplacementMainScreenRouteExtra(
    val dummy: String = "",
    val journeyType: PlateManagementJourneyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE
): Parcelable
