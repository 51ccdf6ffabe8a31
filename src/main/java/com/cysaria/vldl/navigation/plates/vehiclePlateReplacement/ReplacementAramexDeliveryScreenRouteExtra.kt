/*
 * Holds a reference number, an optional transaction id, a journey type and a plate-number display
 * flag as one Parcelable value, with Parcelize generating its parcel code.
 */
package com.cysaria.vldl.navigation.plates.vehiclePlateReplacement

import android.os.Parcelable
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplacementAramexDeliveryScreenRouteExtra(
    val applicationRefNo: String,
    val trafficTransactionId: String?,
    val journeyType: PlateManagementJourneyType,
    val isShowPlateNumber : Boolean
) : Parcelable
