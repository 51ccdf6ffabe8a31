/*
 * Bundles a journey type, several plate-change and damage flags, two optional action strings and
 * an upload flag into one Parcelable value, so they can travel through navigation state.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

@Parcelize
data class ChooseNewPlateDesignScreenRouteExtra(
    val journeyType: PlateManagementJourneyType,
    val plateCustomized: Boolean,
    val frontPlateChange: Boolean,
    val backPlateChange: Boolean,
    val bothPlateChange: Boolean,
    val damaged: Boolean,
    val newPlateAction: String?,
    val oldPlateAction: String?,
    val isUploadNoc: Boolean

) : Parcelable
