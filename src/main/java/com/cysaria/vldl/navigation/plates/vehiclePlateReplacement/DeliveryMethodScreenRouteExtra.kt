/*
 * Holds the delivery method screen's inputs as a Parcelable value. Every property has a default,
 * so callers set only what differs; the journey type defaults to REPLACE_OR_LOST_PLATE.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

@Parcelize
data class DeliveryMethodScreenRouteExtra(
    val journeyType: PlateManagementJourneyType = PlateManagementJourneyType.REPLACE_OR_LOST_PLATE,
    val applicationRefNo: String? = null,
    val isUploadNoc: Boolean= false,
    val chassisNumber: String = "",
    val isRequiredServiceCenter: Boolean = false,
    val isShowPlateNumber: Boolean = false
) : Parcelable
