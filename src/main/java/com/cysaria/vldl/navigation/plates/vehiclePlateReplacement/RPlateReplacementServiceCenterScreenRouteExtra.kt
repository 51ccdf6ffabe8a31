/*
 * Parcelable arguments for the plate replacement service center screen.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import kotlinx.parcelize.Parcelize

/**
 * By default this selects the replace-or-lost-plate journey, requires a service center, hides the
 * plate number and leaves applicationRefNo null.
 */
@Parcelize
data class RPlateReplacementServiceCenterScreenRouteExtra(
    val applicationRefNo: String? = null,
    val journeyType: PlateManagementJourneyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE,
    val isRequiredServiceCenter: Boolean = true,
    val isShowPlateNumber: Boolean = false,
): Parcelable
